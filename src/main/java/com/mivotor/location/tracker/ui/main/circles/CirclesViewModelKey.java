/*
 * Returns CirclesViewModel's class name as its view-model key, after checkNotNullFromProvides
 * confirms it is not null.
 */
package com.mivotor.location.tracker.ui.main.circles;

import dagger.internal.Preconditions;

public final class CirclesViewModelKey {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(CirclesViewModelClassName.getClassName());
  }
}
