package com.mivotor.location.tracker.ui.onboarding.paywall.multiple;

import keyformat.ViewModelKeyFormatter;

import keyprovider.ViewModelKeyProvider;

public final class MultipleSubsViewModelClassProvider implements ViewModelKeyProvider {

  public static String getSimpleClassName() {
    return ViewModelKeyFormatter.format(MultipleSubsViewModelNames.viewModelClassName());
  }
}
