package com.mivotor.location.tracker.ui.main.geofence.settings;

import keys.ViewModelKeyFormatter;

import provider.ViewModelKeyProvider;

/**
 * Provides the view model key for ZoneSettingsViewModel.
 */
public final class ZoneSettingsViewModelKeyProvider implements ViewModelKeyProvider {
  public static String viewModelKey() {
    return ViewModelKeyFormatter.format(ZoneSettingsViewModelKey.viewModelClassName());
  }
}
