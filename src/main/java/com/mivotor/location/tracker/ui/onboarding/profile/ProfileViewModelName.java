package com.mivotor.location.tracker.ui.onboarding.profile;

/**
 * Holds the fully qualified class name of the profile view model.
 */
public final class ProfileViewModelName {
    public static String getClassName(){
        // Must match ProfileViewModel's real package and name, or the key lookup misses.
        return     "com.mivotor.location.tracker.ui.onboarding.profile.ProfileViewModel";
    }
}
