package com.mivotor.location.tracker.ui.main.geofence.settings;

import dagger.internal.Preconditions;


/**
 * Provides the view model key for ZoneSettingsViewModel.
 */
public final class ZoneSettingsViewModelKeyProvider {
  public static String viewModelKey() {
    // A null name raises an exception instead of being provided.
    return Preconditions.checkNotNullFromProvides(ZoneSettingsViewModelKey.viewModelClassName());
  }
}
