package com.mivotor.location.tracker.ui.main.settings;

/**
 * Entry point for the dependency injection.
 */
public interface SettingsEntryPoint {
  /**
   * Runs once per fragment instance, from the base class.
   */
  void inject(SettingsFragment fragment);
}
