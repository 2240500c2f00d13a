package com.mivotor.location.tracker.ui.main;

import keys.ViewModelKeyFormatter;
import provider.ViewModelKeyProvider;

public final class BottomBehaviorViewModelKey implements ViewModelKeyProvider {
  public static String getViewModelKey() {
    return ViewModelKeyFormatter.format(BottomBehaviorViewModelClassName.getClassName());
  }
}
