/*
 * Returns a fixed, fully qualified class name string for the circle-settings view model.
 */
package com.mivotor.location.tracker.ui.main.circles.settings;

public final class CircleSettingsViewModelName {

  public static String getClassName() {
    return "com.mivotor.location.tracker.ui.main.circles.settings.CircleSettingsViewModel";
  }
}
