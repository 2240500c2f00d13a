package com.mivotor.location.tracker.ui.onboarding.signin;

/**
 * Holds the fully qualified class name of the sign-in view model.
 */
public final class SignInViewModelName {
    public static String getClassName(){
        // Must match SignInViewModel's real package and name, or the key lookup misses.
        return     "com.mivotor.location.tracker.ui.onboarding.signin.SignInViewModel";
    }
}
