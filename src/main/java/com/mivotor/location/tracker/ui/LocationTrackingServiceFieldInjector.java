/*
 * Static setter that writes a TrackerRepository straight into a LocationTrackingService field,
 * overwriting any earlier value with no null check.
 */
package com.mivotor.location.tracker.ui;

import app.data.TrackerRepository;

public final class LocationTrackingServiceFieldInjector {
  public static void injectTrackerRepository(LocationTrackingService instance, TrackerRepository trackerRepository) {
    instance.trackerRepository = trackerRepository;
  }
}
