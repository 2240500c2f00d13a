/*
 * Static setters that each write one dependency (analytics helper, billing manager, UI events)
 * straight into a CirclesFragment field, with no null check; a repeated call overwrites the
 * earlier value.
 */
package com.mivotor.location.tracker.ui.main.circles;

import analytics2.AmplitudeHelper;
import billing.BillingManager;
import app.util.UiEvents;

public final class CirclesFragmentFieldInjector {
  public static void injectAmplitudeHelper(CirclesFragment instance, AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }

  public static void injectBilling(CirclesFragment instance, BillingManager billing) {
    instance.billing = billing;
  }

  public static void injectUiEvents(CirclesFragment instance, UiEvents uiEvents) {
    instance.uiEvents = uiEvents;
  }
}
