package com.mivotor.location.tracker.ui.onboarding.paywall;

public final class PaywallViewModelKey implements hc.a_2 {
  public static String getPaywallViewModelKey() {
    return fc.d_2.d(PaywallViewModelName.getPaywallViewModelName());
  }
}
