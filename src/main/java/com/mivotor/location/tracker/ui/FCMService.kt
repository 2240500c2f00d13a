package com.mivotor.location.tracker.ui

import app.auth.SessionManager
import app.data.TrackerRepository
import app.data.UserRepository
import app.data.isSuccessful
import app.util.SosAlertHelper
import app.util.SosData
import com.google.firebase.messaging.RemoteMessage
import com.mivotor.location.tracker.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import notifications.NotificationsManager

// Keeps the backend's FCM token current and turns its pushes into notifications and SOS alerts
class FCMService : HiltFcmServiceBase() {

    @Inject
    lateinit var trackerRepository: TrackerRepository

    @Inject
    lateinit var sosAlertHelper: SosAlertHelper

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Built on first use, after the injected userRepository has been set.
     */
    private val notificationsManager by lazy { NotificationsManager(applicationContext, userRepository) }

    companion object {
        // The "type" of a data message
        const val TYPE_SOS = "sos"
        const val TYPE_ZONE_ENTRANCE = "geozone_entrance"
        const val TYPE_ZONE_EXIT = "geozone_exit"
    }

    // Kept for the sign-in, which sends it again for the signed-in account
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.info("new FCM token $token")
        // Cached before the upload below, so it is kept even when that upload fails.
        sessionManager.setCachedFcmToken(token)
        GlobalScope.launch(Dispatchers.IO) {
            val result = trackerRepository.updateFcmToken(token)
            if (!result.isSuccessful) {
                Logger.error("update fcm token failed")
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data = message.data
        // The title comes from the notification part, then data["title"], then the app name.
        val title = message.notification?.title ?: data["title"] ?: getString(R.string.app_name)
        val body = message.notification?.body ?: data["body"].orEmpty()
        Logger.debug("push ${data["type"]}: $title")

        // Any other type, or none at all, is only logged.
        when (data["type"]) {
            // A circle member asks for help: the alert card and the member's marker follow it
            TYPE_SOS -> {
                sosAlertHelper.addSosAlert(
                    SosData(
                        data.getValue("user_id").toLong(),
                        data["identifier"].orEmpty(),
                        title,
                        data.getValue("latitude").toDouble(),
                        data.getValue("longitude").toDouble()
                    )
                )
                notificationsManager.showNotification(title, body)
            }
            // A member arrived at or left a zone
            TYPE_ZONE_ENTRANCE, TYPE_ZONE_EXIT -> notificationsManager.showNotification(title, body)
        }
    }
}
