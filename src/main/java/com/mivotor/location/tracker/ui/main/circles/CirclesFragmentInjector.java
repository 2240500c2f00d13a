/*
 * Contract that HiltCirclesFragmentBase.inject casts its generated component to in order to fill a
 * CirclesFragment.
 */
package com.mivotor.location.tracker.ui.main.circles;

public interface CirclesFragmentInjector {
  void inject(CirclesFragment circlesFragment);
}
