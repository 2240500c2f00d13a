package com.mivotor.location.tracker.ui.main.circles.leave;

public final class LeaveCircleViewModelKey implements hc.a_2 {

  public static String getKey() {
    return fc.d_2.d(LeaveCircleViewModelName.getClassName());
  }
}
