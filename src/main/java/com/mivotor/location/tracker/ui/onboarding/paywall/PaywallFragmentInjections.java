/*
 * Static setters that write a PaywallFragment's analytics, billing and subscription text
 * dependencies directly into its fields. There is no circle invite sharer here, unlike the
 * onboarding paywall setters. Each call replaces whatever the field held.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall;

import analytics2.AmplitudeHelper;
import analytics2.AppsFlyerTracker;

import billing.BillingManager;

public final class PaywallFragmentInjections {
  public static void injectAmplitudeHelper(PaywallFragment instance, AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }

  public static void injectAppsFlyerManager(PaywallFragment instance,
      AppsFlyerTracker appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }

  public static void injectBilling(PaywallFragment instance, BillingManager billing) {
    instance.billing = billing;
  }

  public static void injectSubscriptionPriceTextUseCase(PaywallFragment instance,
      SubscriptionTextProvider subscriptionPriceTextUseCase) {
    // Writes the field getSubscriptionPriceTextUseCase, whose name differs from the parameter.
    instance.getSubscriptionPriceTextUseCase = subscriptionPriceTextUseCase;
  }
}
