package com.mivotor.location.tracker.ui.onboarding.welcome;

/**
 * Lets the component inject dependencies into a WelcomeFragment.
 */
public interface WelcomeFragmentInjector {

    void inject(WelcomeFragment fragment);

}
