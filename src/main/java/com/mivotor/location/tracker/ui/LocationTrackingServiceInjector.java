package com.mivotor.location.tracker.ui;

public interface LocationTrackingServiceInjector {
  void injectLocationTrackingService(LocationTrackingService locationTrackingService);
}
