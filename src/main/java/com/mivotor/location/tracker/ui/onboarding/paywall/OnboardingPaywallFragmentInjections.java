/*
 * Static setters that assign each dependency of an OnboardingPaywallFragment straight into its
 * matching field: analytics helpers, billing, circle invite sharing and subscription text. They
 * only write fields, so those fields must be visible in this package, and calling a setter again
 * replaces the earlier value.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall;

import analytics2.AmplitudeHelper;
import analytics2.AppsFlyerTracker;

import app.util.CircleInviteSharer;

import billing.BillingManager;

public final class OnboardingPaywallFragmentInjections {
  public static void injectAmplitudeHelper(OnboardingPaywallFragment instance,
      AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }

  public static void injectAppsFlyerManager(OnboardingPaywallFragment instance,
      AppsFlyerTracker appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }

  public static void injectBilling(OnboardingPaywallFragment instance, BillingManager billing) {
    instance.billing = billing;
  }

  public static void injectCreateDefaultCircleAndShare(OnboardingPaywallFragment instance,
      CircleInviteSharer createDefaultCircleAndShare) {
    instance.createDefaultCircleAndShare = createDefaultCircleAndShare;
  }

  public static void injectSubscriptionPriceTextUseCase(OnboardingPaywallFragment instance,
      SubscriptionTextProvider subscriptionPriceTextUseCase) {
    // The field name differs from the parameter name; this setter writes
    // getSubscriptionPriceTextUseCase.
    instance.getSubscriptionPriceTextUseCase = subscriptionPriceTextUseCase;
  }
}
