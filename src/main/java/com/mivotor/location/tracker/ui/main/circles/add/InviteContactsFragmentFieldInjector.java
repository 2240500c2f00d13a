/*
 * Static setters, one per dependency, that write a UserRepository, an AmplitudeHelper, a
 * NotificationsManager and a BillingManager into the matching fields of an InviteContactsFragment.
 * Each assigns a single field and returns nothing, so the calls are independent and can run in any
 * order. The target fields must be accessible from this package for the assignments to compile.
 */
package com.mivotor.location.tracker.ui.main.circles.add;

import analytics2.AmplitudeHelper;
import app.data.UserRepository;
import billing.BillingManager;
import notifications.NotificationsManager;

public final class InviteContactsFragmentFieldInjector {
  public static void injectUsersRepository(InviteContactsFragment instance,
      UserRepository usersRepository) {
    instance.usersRepository = usersRepository;
  }

  public static void injectAmplitudeHelper(InviteContactsFragment instance,
      AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }

  public static void injectNotificationsManager(InviteContactsFragment instance,
      NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  public static void injectBilling(InviteContactsFragment instance,
      BillingManager billing) {
    instance.billing = billing;
  }
}
