/*
 * Returns the leave-circle view model's class name, after Dagger's non-null check for provided
 * values.
 */
package com.mivotor.location.tracker.ui.main.circles.leave;

public final class LeaveCircleViewModelKey {

  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(LeaveCircleViewModelName.getClassName());
  }
}
