/*
 * Lets a component inject dependencies into a PaywallFragment instance.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall;

public interface PaywallFragmentInjector {
  void inject(PaywallFragment paywallFragment);
}
