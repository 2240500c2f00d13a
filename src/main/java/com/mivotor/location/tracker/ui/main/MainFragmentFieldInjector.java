/*
 * Static setters, one per field, that write dependencies straight into a MainFragment: analytics
 * helper, billing manager, notifications manager, session manager and SOS helper. Each overwrites
 * any earlier value without a null check, and none depends on another's order.
 */
package com.mivotor.location.tracker.ui.main;

import analytics2.AmplitudeHelper;
import app.auth.SessionManager;
import billing.BillingManager;
import notifications.NotificationsManager;
import app.util.SosAlertHelper;

public final class MainFragmentFieldInjector {
  public static void injectAmplitudeHelper(MainFragment instance, AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }

  public static void injectBilling(MainFragment instance, BillingManager billing) {
    instance.billing = billing;
  }

  public static void injectNotificationsManager(MainFragment instance, NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  public static void injectSessionManager(MainFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSosAlertHelper(MainFragment instance, SosAlertHelper sosAlertHelper) {
    instance.sosAlertHelper = sosAlertHelper;
  }
}
