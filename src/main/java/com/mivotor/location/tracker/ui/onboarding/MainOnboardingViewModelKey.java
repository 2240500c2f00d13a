/*
 * Provides the main onboarding ViewModel's key, the class name from MainOnboardingViewModelName,
 * checked to be non-null.
 */
package com.mivotor.location.tracker.ui.onboarding;

public final class MainOnboardingViewModelKey {
  public static String getMainOnboardingViewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MainOnboardingViewModelName.getMainOnboardingViewModelName());
  }
}
