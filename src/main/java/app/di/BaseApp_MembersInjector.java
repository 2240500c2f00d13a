/*
 * Static setters, one per BaseApp field, each writing a single dependency into that field without
 * any check, so a null argument is stored as null. Because this class sits in a different package
 * from BaseApp, every field it writes has to be public. Several setter names differ from the field
 * they fill: injectAppsFlyerManager sets appsFlyerManager, injectFirebaseTracker sets
 * firebaseAnalytic, and injectUsersRepository sets usersRepository.
 */
package app.di;

import analytics2.AmplitudeAnalytics;
import analytics2.Analytics;
import analytics2.AppsFlyerTracker;
import analytics2.FirebaseTracker;

import app.auth.SessionManager;
import app.data.TrackerRepository;
import app.data.UserRepository;
import app.util.BatteryManager;
import app.util.LocationTrackerRemoteConfig;

import billing.BillingManager;

import com.mivotor.location.tracker.BaseApp;

import notifications.NotificationsManager;

public final class BaseApp_MembersInjector {
  public static void injectRepository(BaseApp instance, TrackerRepository repository) {
    instance.repository = repository;
  }

  public static void injectUsersRepository(BaseApp instance, UserRepository usersRepository) {
    instance.usersRepository = usersRepository;
  }

  public static void injectSessionManager(BaseApp instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Takes an AmplitudeAnalytics, not an AmplitudeHelper, and stores it in the field named
   * analyticsHelper.
   */
  public static void injectAmplitudeAnalytics(BaseApp instance, AmplitudeAnalytics analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectBilling(BaseApp instance, BillingManager billing) {
    instance.billing = billing;
  }

  public static void injectAppsFlyerManager(BaseApp instance, AppsFlyerTracker appsFlyerManager) {
    instance.appsFlyerManager = appsFlyerManager;
  }

  public static void injectNotificationsManager(BaseApp instance, NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  public static void injectBatteryManager(BaseApp instance, BatteryManager batteryManager) {
    instance.batteryManager = batteryManager;
  }

  public static void injectRemoteConfig(BaseApp instance, LocationTrackerRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectFirebaseTracker(BaseApp instance, FirebaseTracker firebaseAnalytic) {
    instance.firebaseAnalytic = firebaseAnalytic;
  }

  public static void injectAnalytics(BaseApp instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
