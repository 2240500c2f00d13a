/*
 * Returns the fully qualified PaywallViewModel class name as a fixed string.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall;

public final class PaywallViewModelName  {
  public static String getPaywallViewModelName() {
    return "com.mivotor.location.tracker.ui.onboarding.paywall.PaywallViewModel";
  }
}
