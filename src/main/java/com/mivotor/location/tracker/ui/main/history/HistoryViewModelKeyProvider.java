package com.mivotor.location.tracker.ui.main.history;

import keys.ViewModelKeyFormatter;

import provider.ViewModelKeyProvider;

/**
 * Provides the view model key for HistoryViewModel.
 */
public final class HistoryViewModelKeyProvider implements ViewModelKeyProvider {
  public static String viewModelKey() {
    return ViewModelKeyFormatter.format(HistoryViewModelKey.viewModelClassName());
  }
}
