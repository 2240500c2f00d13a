package com.mivotor.location.tracker.ui.main.history;

/**
 * Entry point for the dependency injection.
 */
public interface HistoryEntryPoint {
  /**
   * Called once per fragment instance, from the base class's inject method.
   */
  void inject(HistoryFragment fragment);
}
