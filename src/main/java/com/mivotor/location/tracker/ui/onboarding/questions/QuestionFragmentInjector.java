/*
 * Lets the component inject dependencies into a QuestionFragment.
 */
package com.mivotor.location.tracker.ui.onboarding.questions;

public interface QuestionFragmentInjector {

    void inject(QuestionFragment fragment);

}
