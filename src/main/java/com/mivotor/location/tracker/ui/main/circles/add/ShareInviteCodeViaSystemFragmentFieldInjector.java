/*
 * Static setters that store a UserRepository, a NotificationsManager, an AmplitudeHelper and a
 * BillingManager into the fields of a ShareInviteCodeViaSystemFragment. Each method assigns
 * exactly one field, so any subset can be called in any order without affecting the others. The
 * fields must be reachable from this package.
 */
package com.mivotor.location.tracker.ui.main.circles.add;

import analytics2.AmplitudeHelper;
import app.data.UserRepository;
import billing.BillingManager;
import notifications.NotificationsManager;

public final class ShareInviteCodeViaSystemFragmentFieldInjector {
  public static void injectUserRepository(ShareInviteCodeViaSystemFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectNotificationsManager(ShareInviteCodeViaSystemFragment instance,
      NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  public static void injectAmplitudeHelper(ShareInviteCodeViaSystemFragment instance,
      AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }

  public static void injectBilling(ShareInviteCodeViaSystemFragment instance,
      BillingManager billing) {
    instance.billing = billing;
  }
}
