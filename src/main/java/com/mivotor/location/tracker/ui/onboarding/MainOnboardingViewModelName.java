/*
 * Holds the fully qualified class name of MainOnboardingViewModel as a constant string.
 */
package com.mivotor.location.tracker.ui.onboarding;

public final class MainOnboardingViewModelName  {
  public static String getMainOnboardingViewModelName() {
    return "com.mivotor.location.tracker.ui.onboarding.MainOnboardingViewModel";
  }
}
