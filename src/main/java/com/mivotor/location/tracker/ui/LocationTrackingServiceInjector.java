/*
 * Contract that HiltLocationServiceBase.inject casts its generated component to in order to fill a
 * LocationTrackingService.
 */
package com.mivotor.location.tracker.ui;

public interface LocationTrackingServiceInjector {
  void inject(LocationTrackingService locationTrackingService);
}
