/*
 * Returns the geofence view model's class name, after Dagger's non-null check for provided values.
 */
package com.mivotor.location.tracker.ui.main.geofence;

public final class GeofenceViewModelKey {

  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(GeofenceViewModelName.getClassName());
  }
}
