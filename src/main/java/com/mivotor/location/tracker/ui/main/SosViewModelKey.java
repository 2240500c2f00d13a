/*
 * Returns the SOSViewModel class name as a view-model key, after a non-null check by
 * checkNotNullFromProvides.
 */
package com.mivotor.location.tracker.ui.main;

import dagger.internal.Preconditions;

public final class SosViewModelKey {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(SosViewModelClassName.getClassName());
  }
}
