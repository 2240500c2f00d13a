/*
 * Returns a fixed, fully qualified class name string for the leave-circle view model.
 */
package com.mivotor.location.tracker.ui.main.circles.leave;

public final class LeaveCircleViewModelName {

  public static String getClassName() {
    return "com.mivotor.location.tracker.ui.main.circles.leave.LeaveCircleViewModel";
  }
}
