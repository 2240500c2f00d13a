package com.mivotor.location.tracker.ui.main.history;

/**
 * Supplies the fully qualified name of the view model class.
 */
public final class HistoryViewModelKey {
  public static String viewModelClassName() {
    // A literal name that has to be kept in step with the view model's actual location.
    return "com.mivotor.location.tracker.ui.main.history.HistoryViewModel";
  }
}
