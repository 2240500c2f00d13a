package com.mivotor.location.tracker.ui;

import keys.ViewModelKeyFormatter;
import provider.ViewModelKeyProvider;

public final class MainViewModelKey implements ViewModelKeyProvider {
  public static String getViewModelKey() {
    return ViewModelKeyFormatter.format(MainViewModelClassName.getClassName());
  }
}
