package com.mivotor.location.tracker.ui.onboarding.paywall;

import analytics2.AmplitudeHelper;
import analytics2.AppsFlyerTracker;

import billing.BillingManager;

public final class PaywallFragmentInjections {
  public static void injectDependency(PaywallFragment instance, AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }

  public static void injectDependency(PaywallFragment instance,
      AppsFlyerTracker appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }

  public static void injectDependency(PaywallFragment instance, BillingManager billing) {
    instance.billing = billing;
  }

  public static void injectDependency(PaywallFragment instance,
      SubscriptionTextProvider subscriptionPriceTextUseCase) {
    instance.getSubscriptionPriceTextUseCase = subscriptionPriceTextUseCase;
  }
}
