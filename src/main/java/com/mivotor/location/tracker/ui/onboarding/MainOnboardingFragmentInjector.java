package com.mivotor.location.tracker.ui.onboarding;

public interface MainOnboardingFragmentInjector {
  void injectMainOnboardingFragment(MainOnboardingFragment mainOnboardingFragment);
}
