/*
 * Returns the sign-in view model's class name as a key; a null name throws.
 */
package com.mivotor.location.tracker.ui.onboarding.signin;

import dagger.internal.Preconditions;


public final class SignInViewModelKeyProvider {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(SignInViewModelName.getClassName());
    }
}
