/*
 * Static setters that fill a GoToSettingsPermissionFragment during injection by assigning its
 * package-visible, non-final fields directly.
 */
package com.mivotor.location.tracker.ui.onboarding.permissions.settings;

import analytics2.AmplitudeHelper;

import app.auth.SessionManager;

public final class GoToSettingsPermissionFragmentMembers {

  public static void setAmplitudeHelper(GoToSettingsPermissionFragment instance,
      AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }

  public static void setUserSessionManager(GoToSettingsPermissionFragment instance,
      SessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }
}
