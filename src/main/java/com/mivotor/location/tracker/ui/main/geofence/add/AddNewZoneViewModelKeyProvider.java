package com.mivotor.location.tracker.ui.main.geofence.add;

import keys.ViewModelKeyFormatter;

import provider.ViewModelKeyProvider;

/**
 * Provides the view model key for AddNewZoneViewModel.
 */
public final class AddNewZoneViewModelKeyProvider implements ViewModelKeyProvider {
  public static String viewModelKey() {
    return ViewModelKeyFormatter.format(AddNewZoneViewModelKey.viewModelClassName());
  }
}
