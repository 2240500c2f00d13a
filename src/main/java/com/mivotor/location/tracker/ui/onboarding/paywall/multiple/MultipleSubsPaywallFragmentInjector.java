/*
 * Contract the fragment component implements to inject a MultipleSubsPaywallFragment.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.multiple;

public interface MultipleSubsPaywallFragmentInjector {
  void inject(MultipleSubsPaywallFragment multipleSubsPaywallFragment);
}
