/*
 * Static setters that the injector calls to place each dependency into a
 * MultipleSubsPaywallFragment. Each one assigns a field directly, so those fields must be
 * reachable from this package and cannot be final.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.multiple;

import analytics2.AmplitudeHelper;
import analytics2.AppsFlyerTracker;

import app.util.CircleInviteSharer;

import billing.BillingManager;

import com.mivotor.location.tracker.ui.onboarding.paywall.SubscriptionTextProvider;

public final class MultipleSubsPaywallFragmentMembers {

  public static void setAmplitudeHelper(MultipleSubsPaywallFragment instance, AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }

  public static void setAppsFlyerManager(MultipleSubsPaywallFragment instance, AppsFlyerTracker appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }

  public static void setBilling(MultipleSubsPaywallFragment instance, BillingManager billing) {
    instance.billing = billing;
  }

  public static void setCreateDefaultCircleAndShare(MultipleSubsPaywallFragment instance,
      CircleInviteSharer createDefaultCircleAndShare) {
    instance.createDefaultCircleAndShare = createDefaultCircleAndShare;
  }

  public static void setSubscriptionPriceTextUseCase(MultipleSubsPaywallFragment instance,
      SubscriptionTextProvider subscriptionPriceTextUseCase) {
    // The setter name and the field it fills differ: the value is stored in
    // getSubscriptionPriceTextUseCase.
    instance.getSubscriptionPriceTextUseCase = subscriptionPriceTextUseCase;
  }
}
