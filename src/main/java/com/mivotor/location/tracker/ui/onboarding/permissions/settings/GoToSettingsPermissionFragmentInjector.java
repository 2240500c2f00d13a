/*
 * Contract the fragment component implements to inject a GoToSettingsPermissionFragment.
 */
package com.mivotor.location.tracker.ui.onboarding.permissions.settings;

public interface GoToSettingsPermissionFragmentInjector {
  void inject(GoToSettingsPermissionFragment goToSettingsPermissionFragment);
}
