/*
 * Supplies MultipleSubsViewModel's fully qualified name as a fixed string, which must be kept in
 * step with any rename.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.multiple;

public final class MultipleSubsViewModelNames {

  public static String viewModelClassName() {
    return "com.mivotor.location.tracker.ui.onboarding.paywall.multiple.MultipleSubsViewModel";
  }
}
