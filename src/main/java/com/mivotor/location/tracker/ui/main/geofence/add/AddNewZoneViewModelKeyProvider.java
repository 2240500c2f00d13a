package com.mivotor.location.tracker.ui.main.geofence.add;

import dagger.internal.Preconditions;


/**
 * Provides the view model key for AddNewZoneViewModel.
 */
public final class AddNewZoneViewModelKeyProvider {
  public static String viewModelKey() {
    // Throws if the name is null instead of providing a null key.
    return Preconditions.checkNotNullFromProvides(AddNewZoneViewModelKey.viewModelClassName());
  }
}
