/*
 * Exercises the app's background paths against TrackerBackend: a location update from
 * LocationTrackingService, FCM pushes and token updates, battery broadcasts and the non-premium
 * reminder worker. Each outcome is read from the backend's side, through a second Device's
 * repository or the server's own records, so the checks wait with waitFor or await while uploads
 * run off the main thread. All tests but the reminder one start signed in through launchSignedIn.
 */
package com.mivotor.location.tracker

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.os.BatteryManager
import android.view.View
import android.widget.TextView
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.Data
import app.data.getOrNull
import backend.Device
import backend.BackendRule
import backend.app
import backend.await
import backend.idle
import backend.launchSignedIn
import backend.notificationTitles
import backend.push
import backend.waitFor
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.mivotor.location.tracker.notifications.NonPremiumUserNotificationWorker
import com.mivotor.location.tracker.ui.FCMService
import com.mivotor.location.tracker.ui.LocationTrackingService
import com.revenuecat.purchases.Purchases
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest {

    @get:Rule val backend = BackendRule()

    /**
     * Blocks on the profile request; the !! fails the test if the backend answers with an error.
     */
    private fun myProfile() = runBlocking { app.repository.getUserProfile().getOrNull()!! }

    @Test
    fun aTrackedLocationReachesTheBackendAsMyPlaceForMyCircle() {
        launchSignedIn()
        val friend = Device("b")
        runBlocking { friend.repository.joinCircle(app.repository.createCircle("Family").getOrNull()!!.code) }

        // fused location never answers under Robolectric: the run hands the service its update
        val service = Robolectric.buildService(LocationTrackingService::class.java).create().get()
        // The fix 50, 14 is handed to the service directly, stamped with the current time.
        service.onLocationUpdate(Location("fused").apply { latitude = 50.0; longitude = 14.0; time = System.currentTimeMillis() })

        // lastLocation stays null until the upload lands, so await keeps polling; the filter skips
        // the friend's own entry.
        val me = await { runBlocking { friend.repository.getCircles().getOrNull()!!.single().members.first { it.id != friend.id }.lastLocation } }
        assertEquals("lat/lng: (50.0,14.0)", me.place)
    }

    @Test
    fun pushesShowNotificationsAndAnSosTheAlertCardAndTokensReachTheBackend() {
        val activity = launchSignedIn()
        // An SOS push shows both the alert card and a notification titled with its title.
        push("type" to "sos", "user_id" to "2", "identifier" to "sos-1", "latitude" to "50.0", "longitude" to "14.0", "title" to "Bob needs help")
        assertTrue(activity.findViewById<View>(R.id.sosAlertCard)!!.isShown)
        assertEquals("Bob needs help", activity.findViewById<TextView>(R.id.sosAlertTitle)!!.text)
        push("type" to "geozone_entrance", "title" to "Bob arrived at Home", "body" to "Main St")
        assertTrue(notificationTitles().containsAll(listOf("Bob needs help", "Bob arrived at Home")))

        // A new token from Firebase is sent on to the backend for my profile.
        Robolectric.buildService(FCMService::class.java).create().get().onNewToken("token-2")
        waitFor { backend.server.fcmToken(myProfile().id) == "token-2" }
        // the token Firebase gives at start, as its completion listener hands it to the app
        BaseApp::class.java.getDeclaredMethod("onFcmTokenFetched", Task::class.java).apply { isAccessible = true }
            .invoke(app, Tasks.forResult("token-3"))
        waitFor { backend.server.fcmToken(myProfile().id) == "token-3" }
    }

    @Test
    fun theBatteryLevelIsSentOnlyWhileSharingIsOn() {
        launchSignedIn()
        // The broadcast is sticky, so it stays readable after sending; level over scale 100 gives
        // the fraction, for example 40 becomes 0.4.
        fun battery(percent: Int) {
            app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100))
            idle()
        }

        app.usersRepository.setBatterySharing(false)
        battery(40)
        // The wait gives any upload time to land before checking that none did; 0.0 is the
        // profile's battery with nothing sent.
        Thread.sleep(300)
        assertEquals(0.0, myProfile().battery, 0.0)

        app.usersRepository.setBatterySharing(true)
        // Turning sharing on sends the current level 0.4 from the sticky broadcast without a new
        // one.
        waitFor { myProfile().battery == 0.4 }
        battery(80)
        waitFor { myProfile().battery == 0.8 }
    }

    /**
     * The worker is built by hand with WorkerParameters made through its single constructor by
     * reflection; the input holds the title and text as string resource ids.
     */
    private fun reminder() = NonPremiumUserNotificationWorker(
        app,
        // as WorkManager builds them; doWork needs only the input
        WorkerParameters::class.java.constructors.single().newInstance(
            UUID.randomUUID(),
            Data.Builder().putInt("title", R.string.non_premium_user_title_second_push).putInt("text", R.string.go_premium).build(),
            emptyList<String>(), WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(), null, null, null, null
        ) as WorkerParameters
    )

    @Test
    fun theReminderIsShownToAnUnpaidUserAndNotToASubscriber() {
        // No sign-in here, and the permission to post notifications is granted first.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        idle()
        // Without a subscription the worker shows exactly one notification, the reminder.
        assertEquals(ListenableWorker.Result.success(), reminder().doWork())
        assertEquals(listOf("Your family is one tap away"), notificationTitles())

        // A purchase through the app's billing caches the subscription before the second run.
        Purchases.testOutcome = setOf("Pro")
        app.billing.purchase(Robolectric.buildActivity(Activity::class.java).setup().get(), "weekly_7_99_no_trial")
        waitFor { app.billing.hasCachedSubscription() }
        // Earlier notifications are cleared, so an empty list means the second run posted none.
        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        assertEquals(ListenableWorker.Result.success(), reminder().doWork())
        assertEquals(emptyList<String>(), notificationTitles())
    }
}
