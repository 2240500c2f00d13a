/*
 * Sets a WelcomeFragment's analytics helper and UI events fields directly, without checks. A null
 * argument is stored unchanged.
 */
package com.mivotor.location.tracker.ui.onboarding.welcome;

import analytics2.AmplitudeHelper;

import app.util.UiEvents;

public final class WelcomeFragmentFieldSetters {
    public static void setAmplitudeHelper(WelcomeFragment fragment, AmplitudeHelper amplitudeHelper) {
        fragment.amplitudeHelper = amplitudeHelper;
    }

    public static void setUiEvents(WelcomeFragment fragment, UiEvents uiEvents) {
        fragment.uiEvents = uiEvents;
    }
}
