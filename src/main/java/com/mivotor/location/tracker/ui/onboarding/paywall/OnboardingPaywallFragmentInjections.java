package com.mivotor.location.tracker.ui.onboarding.paywall;

import analytics2.AmplitudeHelper;
import analytics2.AppsFlyerTracker;

import app.util.CircleInviteSharer;

import billing.BillingManager;

public final class OnboardingPaywallFragmentInjections {
  public static void injectDependency(OnboardingPaywallFragment instance,
      AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }

  public static void injectDependency(OnboardingPaywallFragment instance,
      AppsFlyerTracker appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }

  public static void injectDependency(OnboardingPaywallFragment instance, BillingManager billing) {
    instance.billing = billing;
  }

  public static void injectDependency(OnboardingPaywallFragment instance,
      CircleInviteSharer createDefaultCircleAndShare) {
    instance.createDefaultCircleAndShare = createDefaultCircleAndShare;
  }

  public static void injectDependency(OnboardingPaywallFragment instance,
      SubscriptionTextProvider subscriptionPriceTextUseCase) {
    instance.getSubscriptionPriceTextUseCase = subscriptionPriceTextUseCase;
  }
}
