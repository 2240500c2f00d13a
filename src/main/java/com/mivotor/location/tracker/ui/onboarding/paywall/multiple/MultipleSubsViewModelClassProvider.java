/*
 * Returns the view model class name, throwing NullPointerException if the name source returned
 * null.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.multiple;

import dagger.internal.Preconditions;


public final class MultipleSubsViewModelClassProvider {

  public static String viewModelName() {
    return Preconditions.checkNotNullFromProvides(MultipleSubsViewModelNames.viewModelClassName());
  }
}
