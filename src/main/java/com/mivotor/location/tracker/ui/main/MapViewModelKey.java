package com.mivotor.location.tracker.ui.main;

import keys.ViewModelKeyFormatter;
import provider.ViewModelKeyProvider;

public final class MapViewModelKey implements ViewModelKeyProvider {
  public static String getViewModelKey() {
    return ViewModelKeyFormatter.format(MapViewModelClassName.getClassName());
  }
}
