/*
 * Contract that HiltMainActivityBase.inject casts its generated component to in order to fill a
 * MainActivity.
 */
package com.mivotor.location.tracker.ui;

public interface MainActivityInjector {
  void inject(MainActivity mainActivity);
}
