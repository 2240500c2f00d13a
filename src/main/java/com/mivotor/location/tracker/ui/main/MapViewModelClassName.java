/*
 * Returns MapViewModel's fully qualified class name as a fixed string, read by MapViewModelKey.
 */
package com.mivotor.location.tracker.ui.main;

public final class MapViewModelClassName {
  public static String getClassName() {
    return "com.mivotor.location.tracker.ui.main.MapViewModel";
  }
}
