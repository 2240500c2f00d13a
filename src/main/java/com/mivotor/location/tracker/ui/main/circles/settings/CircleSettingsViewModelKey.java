package com.mivotor.location.tracker.ui.main.circles.settings;

public final class CircleSettingsViewModelKey implements hc.a_2 {

  public static String getKey() {
    return fc.d_2.d(CircleSettingsViewModelName.getClassName());
  }
}
