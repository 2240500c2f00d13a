/*
 * Returns BottomBehaviorViewModel's fully qualified class name as a fixed string, read by
 * BottomBehaviorViewModelKey.
 */
package com.mivotor.location.tracker.ui.main;

public final class BottomBehaviorViewModelClassName {
  public static String getClassName() {
    return "com.mivotor.location.tracker.ui.main.BottomBehaviorViewModel";
  }
}
