package com.mivotor.location.tracker.ui.main.geofence.add;

/**
 * Supplies the fully qualified name of the view model class.
 */
public final class AddNewZoneViewModelKey {
  public static String viewModelClassName() {
    // A plain string, so it must be edited by hand if the view model is renamed or moved.
    return "com.mivotor.location.tracker.ui.main.geofence.add.AddNewZoneViewModel";
  }
}
