/*
 * Assigns a RemoteConfig straight into a FakeSearchingFragment's remoteConfig field, which must be
 * package-visible.
 */
package com.mivotor.location.tracker.ui.onboarding.fakesearching;

import app.util.RemoteConfig;

public final class FakeSearchingFragmentInjections {
  public static void injectRemoteConfig(FakeSearchingFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
