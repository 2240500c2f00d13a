/*
 * Returns MainViewModel's fully qualified class name as a fixed string, read by MainViewModelKey.
 */
package com.mivotor.location.tracker.ui;

public final class MainViewModelClassName {
  public static String getClassName() {
    return "com.mivotor.location.tracker.ui.MainViewModel";
  }
}
