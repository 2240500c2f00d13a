/*
 * Contract a component implements to fill a FakeSearchingFragment's dependencies.
 */
package com.mivotor.location.tracker.ui.onboarding.fakesearching;

public interface FakeSearchingFragmentInjector {
  void inject(FakeSearchingFragment fakeSearchingFragment);
}
