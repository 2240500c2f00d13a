/*
 * Assigns each of a SignInFragment's four dependencies straight to its field, one static method
 * per field. Because the fields are written directly from another class, they cannot be private in
 * SignInFragment.
 */
package com.mivotor.location.tracker.ui.onboarding.signin;

import app.util.GoogleSignInHelper;

import app.data.TrackerRepository;

import app.auth.SessionManager;

import analytics2.AmplitudeHelper;

public final class SignInFragmentFieldSetters {
    /**
     * No null check is made, so a null argument is stored as is. Calling a setter again overwrites
     * the earlier value.
     */
    public static void setAmplitudeHelper(SignInFragment fragment, AmplitudeHelper amplitudeHelper) {
        fragment.amplitudeHelper = amplitudeHelper;
    }

    public static void setGoogleSignInHelper(SignInFragment fragment, GoogleSignInHelper googleSignInHelper) {
        fragment.googleSignInHelper = googleSignInHelper;
    }

    public static void setRepository(SignInFragment fragment, TrackerRepository repository) {
        fragment.repository = repository;
    }

    public static void setSessionManager(SignInFragment fragment, SessionManager sessionManager) {
        fragment.sessionManager = sessionManager;
    }
}
