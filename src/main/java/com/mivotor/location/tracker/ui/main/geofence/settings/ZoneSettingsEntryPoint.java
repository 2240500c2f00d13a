package com.mivotor.location.tracker.ui.main.geofence.settings;

/**
 * Entry point for the dependency injection.
 */
public interface ZoneSettingsEntryPoint {
  /**
   * Invoked once per fragment instance, from the base class.
   */
  void inject(ZoneSettingsFragment fragment);
}
