package com.mivotor.location.tracker.ui.main.geofence.settings;

/**
 * Supplies the fully qualified name of the view model class.
 */
public final class ZoneSettingsViewModelKey {
  public static String viewModelClassName() {
    // Kept as text, so it is not updated if the class is renamed.
    return "com.mivotor.location.tracker.ui.main.geofence.settings.ZoneSettingsViewModel";
  }
}
