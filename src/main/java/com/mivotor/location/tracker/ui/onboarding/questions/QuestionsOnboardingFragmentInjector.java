/*
 * Lets the component inject a QuestionsOnboardingFragment's dependencies.
 */
package com.mivotor.location.tracker.ui.onboarding.questions;

public interface QuestionsOnboardingFragmentInjector {

    void inject(QuestionsOnboardingFragment fragment);

}
