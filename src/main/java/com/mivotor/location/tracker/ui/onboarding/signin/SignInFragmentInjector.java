/*
 * Lets the component inject dependencies into a SignInFragment.
 */
package com.mivotor.location.tracker.ui.onboarding.signin;

public interface SignInFragmentInjector {

    void inject(SignInFragment fragment);

}
