/*
 * Contract the fragment component implements to inject an EnterPhoneFragment.
 */
package com.mivotor.location.tracker.ui.onboarding.phone;

public interface EnterPhoneFragmentInjector {
  void inject(EnterPhoneFragment enterPhoneFragment);
}
