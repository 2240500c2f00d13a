package com.mivotor.location.tracker.ui.onboarding.welcome;

import analytics2.AmplitudeHelper;

import app.util.UiEvents;

public final class WelcomeFragmentFieldSetters {
    public static void setPrimaryDependency(WelcomeFragment fragment, AmplitudeHelper amplitudeHelper) {
        fragment.amplitudeHelper = amplitudeHelper;
    }

    public static void setSecondaryDependency(WelcomeFragment fragment, UiEvents uiEvents) {
        fragment.uiEvents = uiEvents;
    }
}
