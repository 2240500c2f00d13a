/*
 * Returns the delete-circle view model's class name, after Dagger's non-null check for provided
 * values.
 */
package com.mivotor.location.tracker.ui.main.circles.delete;

public final class DeleteCircleViewModelKey {

  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DeleteCircleViewModelName.getClassName());
  }
}
