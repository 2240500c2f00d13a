package com.mivotor.location.tracker.ui.main.circles;

import keys.ViewModelKeyFormatter;
import provider.ViewModelKeyProvider;

public final class CirclesViewModelKey implements ViewModelKeyProvider {
  public static String getViewModelKey() {
    return ViewModelKeyFormatter.format(CirclesViewModelClassName.getClassName());
  }
}
