/*
 * Static setters, one per field, that write a dependency straight into an FCMService with no null
 * check. A repeated call overwrites the earlier value, and the setters do not depend on one
 * another's order.
 */
package com.mivotor.location.tracker.ui;

import app.auth.SessionManager;
import app.data.TrackerRepository;
import app.data.UserRepository;
import app.util.SosAlertHelper;

public final class FcmServiceFieldInjector {
  public static void injectTrackerRepository(FCMService instance, TrackerRepository trackerRepository) {
    instance.trackerRepository = trackerRepository;
  }

  public static void injectSosAlertHelper(FCMService instance, SosAlertHelper sosAlertHelper) {
    instance.sosAlertHelper = sosAlertHelper;
  }

  public static void injectSessionManager(FCMService instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectUserRepository(FCMService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
