package com.mivotor.location.tracker.ui.onboarding.paywall;

public interface PaywallFragmentInjector {
  void injectPaywallFragment(PaywallFragment paywallFragment);
}
