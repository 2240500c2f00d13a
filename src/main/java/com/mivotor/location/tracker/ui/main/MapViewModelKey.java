/*
 * Returns MapViewModel's class name as its view-model key, after checkNotNullFromProvides confirms
 * it is not null.
 */
package com.mivotor.location.tracker.ui.main;

import dagger.internal.Preconditions;

public final class MapViewModelKey {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(MapViewModelClassName.getClassName());
  }
}
