/*
 * Static setters the injector calls to put each dependency into an EnterPhoneFragment. Each
 * assigns the matching field directly, so those fields must be accessible in this package and must
 * not be final.
 */
package com.mivotor.location.tracker.ui.onboarding.phone;

import analytics2.AmplitudeHelper;
import analytics2.AppsFlyerTracker;

import app.util.RemoteConfig;

import billing.BillingManager;

public final class EnterPhoneFragmentMembers {

  public static void setAmplitudeHelper(EnterPhoneFragment instance, AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }

  public static void setAppsFlyerManager(EnterPhoneFragment instance, AppsFlyerTracker appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }

  public static void setBilling(EnterPhoneFragment instance, BillingManager billing) {
    instance.billing = billing;
  }

  public static void setRemoteConfig(EnterPhoneFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
