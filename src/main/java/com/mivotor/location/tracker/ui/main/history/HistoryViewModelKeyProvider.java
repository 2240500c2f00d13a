package com.mivotor.location.tracker.ui.main.history;

import dagger.internal.Preconditions;


/**
 * Provides the view model key for HistoryViewModel.
 */
public final class HistoryViewModelKeyProvider {
  public static String viewModelKey() {
    // Fails with an exception if the name is null.
    return Preconditions.checkNotNullFromProvides(HistoryViewModelKey.viewModelClassName());
  }
}
