/*
 * Returns MainViewModel's class name as its view-model key, after checkNotNullFromProvides
 * confirms it is not null.
 */
package com.mivotor.location.tracker.ui;

import dagger.internal.Preconditions;

public final class MainViewModelKey {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(MainViewModelClassName.getClassName());
  }
}
