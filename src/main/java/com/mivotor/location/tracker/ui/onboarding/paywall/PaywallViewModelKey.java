/*
 * Returns PaywallViewModel's class name as its key, failing with an exception if it were null.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall;

public final class PaywallViewModelKey {
  public static String getPaywallViewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(PaywallViewModelName.getPaywallViewModelName());
  }
}
