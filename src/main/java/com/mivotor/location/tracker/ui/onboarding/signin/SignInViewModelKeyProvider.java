package com.mivotor.location.tracker.ui.onboarding.signin;

import viewmodelkey.ViewModelKeyFormatter;

import keyprovider.ViewModelKeyProvider;

public final class SignInViewModelKeyProvider implements ViewModelKeyProvider{
    public static String getViewModelKey() {
        return ViewModelKeyFormatter.format(SignInViewModelName.getClassName());
    }
}
