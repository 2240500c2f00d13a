/*
 * Lets the component fill the dependencies of a ProfileFragment.
 */
package com.mivotor.location.tracker.ui.onboarding.profile;

public interface ProfileFragmentInjector {

    void inject(ProfileFragment fragment);

}
