/*
 * Static setters, one per field, that write dependencies straight into a MainActivity: link
 * helper, error manager, tracker repository, session manager, message repository and SOS helper.
 * Each overwrites the earlier value without a null check, and none depends on another's order.
 */
package com.mivotor.location.tracker.ui;

import app.auth.SessionManager;
import app.data.TrackerRepository;
import app.util.SosAlertHelper;
import app.util.DynamicLinkHelper;
import app.util.MessageRepository;

public final class MainActivityFieldInjector {
  public static void injectDynamicLinkHelper(MainActivity instance, DynamicLinkHelper dynamicLinkHelper) {
    instance.dynamicLinkHelper = dynamicLinkHelper;
  }

  public static void injectErrorManager(MainActivity instance, ErrorManager errorManager) {
    instance.errorManager = errorManager;
  }

  public static void injectRepository(MainActivity instance, TrackerRepository repository) {
    instance.repository = repository;
  }

  public static void injectSessionManager(MainActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * The snackbarManager field is filled with a MessageRepository.
   */
  public static void injectSnackbarManager(MainActivity instance, MessageRepository snackbarManager) {
    instance.snackbarManager = snackbarManager;
  }

  public static void injectSosAlertHelper(MainActivity instance, SosAlertHelper sosAlertHelper) {
    instance.sosAlertHelper = sosAlertHelper;
  }
}
