/*
 * Returns the circle-settings view model's class name, after Dagger's non-null check for provided
 * values.
 */
package com.mivotor.location.tracker.ui.main.circles.settings;

public final class CircleSettingsViewModelKey {

  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CircleSettingsViewModelName.getClassName());
  }
}
