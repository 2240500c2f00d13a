/*
 * Returns CirclesViewModel's fully qualified class name as a fixed string, read by
 * CirclesViewModelKey.
 */
package com.mivotor.location.tracker.ui.main.circles;

public final class CirclesViewModelClassName {
  public static String getClassName() {
    return "com.mivotor.location.tracker.ui.main.circles.CirclesViewModel";
  }
}
