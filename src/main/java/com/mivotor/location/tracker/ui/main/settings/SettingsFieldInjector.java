/*
 * Static setters that assign SettingsFragment's analytics helper, Google sign-in helper and user
 * repository by writing its fields directly, so those fields must stay non-private and non-final.
 */
package com.mivotor.location.tracker.ui.main.settings;

import analytics2.AmplitudeHelper;

import app.data.UserRepository;
import app.util.GoogleSignInHelper;

/**
 * Field injector for SettingsFragment.
 */
public final class SettingsFieldInjector {
  public static void injectAmplitudeHelper(SettingsFragment fragment, AmplitudeHelper value) {
    fragment.amplitudeHelper = value;
  }

  public static void injectGoogleSignInHelper(SettingsFragment fragment, GoogleSignInHelper value) {
    fragment.googleSignInHelper = value;
  }

  public static void injectUserRepository(SettingsFragment fragment, UserRepository value) {
    fragment.userRepository = value;
  }
}
