package com.mivotor.location.tracker.ui.main.geofence.settings;

import analytics2.AmplitudeHelper;

/**
 * Field injector for ZoneSettingsFragment.
 */
public final class ZoneSettingsFieldInjector {
  /**
   * A direct field write, so the field cannot be private.
   */
  public static void injectAmplitudeHelper(ZoneSettingsFragment fragment, AmplitudeHelper value) {
    fragment.amplitudeHelper = value;
  }
}
