/*
 * Returns the fully qualified class name ending in SOSViewModel as a fixed string, read by
 * SosViewModelKey.
 */
package com.mivotor.location.tracker.ui.main;

public final class SosViewModelClassName {
  public static String getClassName() {
    return "com.mivotor.location.tracker.ui.main.SOSViewModel";
  }
}
