/*
 * Returns a fixed, fully qualified class name string for the delete-circle view model.
 */
package com.mivotor.location.tracker.ui.main.circles.delete;

public final class DeleteCircleViewModelName {

  public static String getClassName() {
    return "com.mivotor.location.tracker.ui.main.circles.delete.DeleteCircleViewModel";
  }
}
