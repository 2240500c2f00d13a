/*
 * Contract that HiltMainFragmentBase.inject casts its generated component to in order to fill a
 * MainFragment.
 */
package com.mivotor.location.tracker.ui.main;

public interface MainFragmentInjector {
  void inject(MainFragment mainFragment);
}
