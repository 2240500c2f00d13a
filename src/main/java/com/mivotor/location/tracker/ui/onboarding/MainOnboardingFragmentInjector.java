/*
 * Lets a component inject dependencies into a MainOnboardingFragment instance.
 */
package com.mivotor.location.tracker.ui.onboarding;

public interface MainOnboardingFragmentInjector {
  void inject(MainOnboardingFragment mainOnboardingFragment);
}
