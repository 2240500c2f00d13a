package com.mivotor.location.tracker.ui.main;

import keys.ViewModelKeyFormatter;
import provider.ViewModelKeyProvider;

public final class SosViewModelKey implements ViewModelKeyProvider {
  public static String getViewModelKey() {
    return ViewModelKeyFormatter.format(SosViewModelClassName.getClassName());
  }
}
