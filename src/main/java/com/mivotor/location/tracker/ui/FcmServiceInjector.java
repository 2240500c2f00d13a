/*
 * Contract that HiltFcmServiceBase.inject casts its generated component to in order to fill an
 * FCMService.
 */
package com.mivotor.location.tracker.ui;

public interface FcmServiceInjector {
  void inject(FCMService fcmService);
}
