package com.mivotor.location.tracker.ui.onboarding.profile;

import viewmodelkey.ViewModelKeyFormatter;

import keyprovider.ViewModelKeyProvider;

public final class ProfileViewModelKeyProvider implements ViewModelKeyProvider{
    public static String getViewModelKey() {
        return ViewModelKeyFormatter.format(ProfileViewModelName.getClassName());
    }
}
