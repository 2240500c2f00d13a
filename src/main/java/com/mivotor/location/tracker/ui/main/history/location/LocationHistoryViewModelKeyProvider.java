package com.mivotor.location.tracker.ui.main.history.location;

/**
 * Provides the view model key for LocationHistoryViewModel.
 */
public final class LocationHistoryViewModelKeyProvider {
  /**
   * This is LocalDate's sibling class name spelled out in full, so moving or renaming
   * LocationHistoryViewModel leaves this key stale.
   */
  public static String viewModelKey() {
    return "com.mivotor.location.tracker.ui.main.history.location.LocationHistoryViewModel";
  }
}
