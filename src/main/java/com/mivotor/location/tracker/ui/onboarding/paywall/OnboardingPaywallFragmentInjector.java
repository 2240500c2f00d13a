/*
 * Contract a component implements to fill an OnboardingPaywallFragment's dependencies.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall;

public interface OnboardingPaywallFragmentInjector {
  void inject(OnboardingPaywallFragment onboardingPaywallFragment);
}
