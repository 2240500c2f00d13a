/*
 * Static setters that write the analytics helper and error manager straight into
 * AddNewZoneFragment's fields, which therefore must stay non-private and non-final.
 */
package com.mivotor.location.tracker.ui.main.geofence.add;

import com.mivotor.location.tracker.ui.ErrorManager;

import analytics2.AmplitudeHelper;

/**
 * Field injector for AddNewZoneFragment.
 */
public final class AddNewZoneFieldInjector {
  public static void injectAmplitudeHelper(AddNewZoneFragment fragment, AmplitudeHelper value) {
    fragment.amplitudeHelper = value;
  }

  public static void injectErrorManager(AddNewZoneFragment fragment, ErrorManager value) {
    fragment.errorManager = value;
  }
}
