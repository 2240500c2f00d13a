package com.mivotor.location.tracker.ui;

public interface FcmServiceInjector {
  void injectFcmService(FCMService fcmService);
}
