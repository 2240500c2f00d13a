/*
 * Returns a fixed, fully qualified class name string for the geofence view model.
 */
package com.mivotor.location.tracker.ui.main.geofence;

public final class GeofenceViewModelName {

  public static String getClassName() {
    return "com.mivotor.location.tracker.ui.main.geofence.GeofenceViewModel";
  }
}
