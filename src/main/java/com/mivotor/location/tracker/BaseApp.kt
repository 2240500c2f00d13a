/*
 * Application entry point that, once at process start, initializes Firebase, logging and crash
 * reporting, asks Firebase Messaging for the device's FCM token and uploads it through the tracker
 * repository, then connects the injected billing, analytics, user and device services. Every
 * injected lateinit field is first read after super.onCreate(), and reading one before it is set
 * throws UninitializedPropertyAccessException. The token arrives later in onFcmTokenFetched, so
 * its upload can finish after onCreate has returned.
 */
package com.mivotor.location.tracker

import device.DeviceRegistrar
import analytics2.Analytics
import analytics2.AmplitudeAnalytics
import analytics2.AppsFlyerTracker
import analytics2.FirebaseTracker
import app.auth.SessionManager
import app.data.TrackerRepository
import app.data.UserRepository
import app.data.isSuccessful
import app.di.ApplicationBase
import app.util.BatteryManager
import app.util.LocationTrackerRemoteConfig
import notifications.NotificationsManager
import billing.BillingManager
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import crash.CrashReporter
import config.ReporterConfig
import logging.Logger

class BaseApp : ApplicationBase() {

    @Inject
    lateinit var firebaseAnalytic: FirebaseTracker

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var repository: TrackerRepository

    @Inject
    internal lateinit var usersRepository: UserRepository

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var analyticsHelper: AmplitudeAnalytics

    @Inject
    lateinit var billing: BillingManager

    @Inject
    lateinit var appsFlyerManager: AppsFlyerTracker

    @Inject
    lateinit var notificationsManager: NotificationsManager

    @Inject
    internal lateinit var batteryManager: BatteryManager

    @Inject
    internal lateinit var remoteConfig: LocationTrackerRemoteConfig

    /**
     * Called with the finished token task whether it succeeded or failed; on failure the error is
     * logged and nothing is sent. On success the upload runs in a GlobalScope coroutine so the
     * callback returns at once, and a failed update is only logged and not retried.
     */
    private fun onFcmTokenFetched(task: Task<String>) {

        if (!task.isSuccessful) {
            Logger.error("Fetching FCM registration token failed, ${task.exception}")
            return
        }

        val token = task.result
        Logger.info("FCM token $token")

        GlobalScope.launch {
            val result = repository.updateFcmToken(token)
            if (!result.isSuccessful()) {
                Logger.error("update fcm token failed")
            }
        }
    }

    override fun onCreate() {
        // FirebaseInitProvider has done this already where the host installs providers first; else it is done here
        FirebaseApp.initializeApp(this)
        super.onCreate()

        Logger.plant(Logger.DebugTree())

        CrashReporter.start(this, ReporterConfig.KEY)

        FirebaseMessaging.getInstance().token.addOnCompleteListener(::onFcmTokenFetched)

        billing.initialize()

        analyticsHelper.initialize(this)

        // Runs after billing.initialize(), so this tracker receives a billing manager that has
        // already been initialized.
        appsFlyerManager.setBilling(billing)

        usersRepository.attachRepository(repository)

        // The repository is attached to usersRepository on the line above before usersRepository
        // is handed to DeviceRegistrar here.
        DeviceRegistrar.register(usersRepository, batteryManager)

        analytics.init(
            listOf(
                appsFlyerManager,
                firebaseAnalytic,
            )
        )
    }
}
