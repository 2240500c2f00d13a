package com.mivotor.location.tracker.ui.main.circles.delete;

public final class DeleteCircleViewModelKey implements hc.a_2 {

  public static String getKey() {
    return fc.d_2.d(DeleteCircleViewModelName.getClassName());
  }
}
