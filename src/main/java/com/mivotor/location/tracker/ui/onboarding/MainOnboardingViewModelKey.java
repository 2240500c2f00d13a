package com.mivotor.location.tracker.ui.onboarding;

public final class MainOnboardingViewModelKey implements hc.a_2 {
  public static String getMainOnboardingViewModelKey() {
    return fc.d_2.d(MainOnboardingViewModelName.getMainOnboardingViewModelName());
  }
}
