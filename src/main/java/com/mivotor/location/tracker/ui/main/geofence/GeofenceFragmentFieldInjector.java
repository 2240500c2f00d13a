/*
 * Assigns dependencies straight into a GeofenceFragment's amplitudeHelper and billing fields, with
 * one static method for each field. Each value is stored exactly as given, with no null check.
 */
package com.mivotor.location.tracker.ui.main.geofence;

import analytics2.AmplitudeHelper;

import billing.BillingManager;

public final class GeofenceFragmentFieldInjector {
  public static void injectAmplitudeHelper(GeofenceFragment instance, AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }

  public static void injectBilling(GeofenceFragment instance, BillingManager billing) {
    instance.billing = billing;
  }
}
