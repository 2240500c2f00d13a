package com.mivotor.location.tracker.ui.main.geofence.add;

/**
 * Entry point for the dependency injection.
 */
public interface AddNewZoneEntryPoint {
  /**
   * Called at most once per fragment, from the base class's inject method.
   */
  void inject(AddNewZoneFragment fragment);
}
