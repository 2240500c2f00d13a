package com.mivotor.location.tracker.ui.onboarding.questions;

public interface QuestionsBaseInjector {

    void inject(QuestionFragment fragment);

}
