/*
 * Static setters used during injection, each assigning one dependency straight into a
 * LocationPermissionFragment field, which therefore must be visible in this package and non-final.
 */
package com.mivotor.location.tracker.ui.onboarding.permissions.location;

import analytics2.AmplitudeHelper;

import app.auth.SessionManager;

import billing.BillingManager;

public final class LocationPermissionFragmentMembers {

  public static void setAmplitudeHelper(LocationPermissionFragment instance, AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }

  public static void setBilling(LocationPermissionFragment instance,
      BillingManager billing) {
    instance.billing = billing;
  }

  public static void setUserSessionManager(LocationPermissionFragment instance,
      SessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }
}
