/*
 * Returns the profile view model's class name as a key; a null name throws.
 */
package com.mivotor.location.tracker.ui.onboarding.profile;

import dagger.internal.Preconditions;


public final class ProfileViewModelKeyProvider {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(ProfileViewModelName.getClassName());
    }
}
