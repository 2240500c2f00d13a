package com.mivotor.location.tracker.ui.onboarding.paywall;

public interface OnboardingPaywallFragmentInjector {
  void injectOnboardingPaywallFragment(OnboardingPaywallFragment onboardingPaywallFragment);
}
