/*
 * Lets a component inject dependencies into an OnboardingMapFragment instance.
 */
package com.mivotor.location.tracker.ui.onboarding;

public interface OnboardingMapFragmentInjector {
  void inject(OnboardingMapFragment onboardingMapFragment);
}
