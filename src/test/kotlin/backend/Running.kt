package backend

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.data.getOrNull
import com.mivotor.location.tracker.BaseApp
import com.revenuecat.purchases.Purchases
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.ui.FCMService
import com.mivotor.location.tracker.ui.MainActivity
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity

/** The stand-in backend on this machine for each test; the store's test answers are cleared after it. */
class BackendRule : ExternalResource() {
    lateinit var server: TrackerBackend

    override fun before() {
        // Port 8089, shared with AttributionTest and AppHost; every test gets a new server.
        server = TrackerBackend(8089).apply { start() }
    }

    override fun after() {
        // Both store answers are cleared so no later test inherits them.
        Purchases.testOutcome = null
        Purchases.testPurchaseError = null
        server.stop()
    }
}

val app get() = RuntimeEnvironment.getApplication() as BaseApp

/** Runs the main looper's due work, then [ms] of its clock. */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Runs the main looper until [value] answers (backend answers come back on other threads). */
fun <T : Any> await(value: () -> T?): T {
    // The ten-second deadline is real time, not the looper's clock.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Due main-looper work runs before each check, because answers are posted back to that
        // looper.
        idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        // A real sleep: the answers come from other threads, which the looper clock does not
        // drive.
        Thread.sleep(20)
    }
}

fun waitFor(condition: () -> Boolean) {
    // takeIf turns false into null, which await treats as not ready yet.
    await { true.takeIf { condition() } }
}

/** What the app let fall uncaught while [block] ran, on any thread: a crash on a phone. */
fun crashesDuring(block: () -> Unit): List<Throwable> {
    val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
    val before = Thread.getDefaultUncaughtExceptionHandler()
    // Replaces the process-wide handler; the finally restores the old one even when block throws.
    Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
    try {
        block()
    } finally {
        Thread.setDefaultUncaughtExceptionHandler(before)
    }
    return crashes.toList()
}

/** The app of a returning user who finished the onboarding: BaseApp's own session signed up, MainActivity started. */
fun launchSignedIn(): MainActivity {
    // Uses BaseApp's own repository and session, so MainActivity finds the tokens already stored.
    val tokens = runBlocking { app.repository.authenticateDevice() }.getOrNull()!!
    app.sessionManager.saveTokens(tokens.accessToken, tokens.refreshToken)
    // Without this flag MainActivity starts on the onboarding instead of the main screen.
    app.sessionManager.setOnboardingFinished(true)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** A message the backend pushes through FCM, handed to FCMService as Firebase does. */
fun push(vararg data: Pair<String, String>) {
    Robolectric.buildService(FCMService::class.java).create().get()
        .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())
    // Runs what the service posted to the main looper, such as showing the notification.
    idle()
}

/** The titles of the notifications the app shows. */
fun notificationTitles() = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications
    .map { it.extras.getString(Notification.EXTRA_TITLE) }

/** The controller Robolectric drives the activity with: to stop, recreate or destroy it as the system would. */
val MainActivity.controller: ActivityController<*>
    get() = ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(this)) as ActivityController<*>

/** The activity's own navigation: onboarding, main screen, paywalls. */
fun MainActivity.base(): NavController =
    (supportFragmentManager.findFragmentById(R.id.navFragmentBase) as NavHostFragment).navController

/** The screen MainFragment's bottom sheet shows: circles, zones, settings and the screens they open. */
val MainActivity.sheetScreen: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.navFragmentBase)!!.childFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.findFragmentById(R.id.navFragmentInner)!!.childFragmentManager.primaryNavigationFragment!!

/** This view and every view under it. */
fun View.tree(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() } ?: emptySequence())
