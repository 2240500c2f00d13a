/*
 * Contract the fragment component implements to inject a LocationPermissionFragment.
 */
package com.mivotor.location.tracker.ui.onboarding.permissions.location;

public interface LocationPermissionFragmentInjector {
  void inject(LocationPermissionFragment locationPermissionFragment);
}
