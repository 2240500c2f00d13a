/*
 * Robolectric test of the attribution reports that the running app sends to a local
 * TrackerBackend. The first test reads the stored ids and checks the single install request. The
 * second stops the server, makes a purchase and checks that it is kept in the analytics database.
 * It then restarts the server, runs a fresh Analytics init, and expects exactly one subscribe
 * request.
 */
package analytics

import analytics2.Analytics
import android.app.Activity
import android.os.Build
import backend.TrackerBackend
import backend.app
import backend.await
import backend.waitFor
import com.revenuecat.purchases.Purchases
import com.zendeno.android.analytics.data.database.AnalyticsDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import storage.DefaultDataStoreProvider

/** The attribution SDK's reports from the running app to the attribution endpoint of the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AttributionTest {

    companion object {
        // Up before the app starts: the install is reported by BaseApp's start
        private lateinit var backend: TrackerBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once per class so it is listening before the app reports its install. The
            // second test restarts it on the same port.
            backend = TrackerBackend(8089).apply { start() }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val store = DefaultDataStoreProvider(app).get()

    @After
    fun resetStore() {
        // Clears the purchase outcome a test may have set, so the next test starts without one.
        Purchases.testOutcome = null
    }

    @Test
    fun theFirstStartReportsTheInstall() {
        // The store holds the server's user id only once the install round trip has finished, so
        // waiting for it orders the checks after the install.
        val attributionId = await { runBlocking { store.getUserId() } }
        val uuid = runBlocking { store.getUuid() }

        val install = backend.attributionRequests().filter { it.first == "install" && it.second["userId"] == uuid }.single().second
        assertEquals(Build.VERSION.RELEASE, install["osVersion"])
        assertEquals(app.appsFlyerManager.getAppsFlyerUid(), install["appsflyerId"])
        // 36 characters is the length of a hyphenated UUID string.
        assertEquals(36, attributionId.length)
    }

    @Test
    fun aPurchaseIsKeptUntilTheAttributionServerTakesItAtTheNextStart() {
        val attributionId = await { runBlocking { store.getUserId() } }
        val uuid = runBlocking { store.getUuid() }
        // With the server down, the subscribe report cannot be delivered, so the purchase has to
        // stay in the database.
        backend.stop()

        Purchases.testOutcome = setOf("Pro")
        app.billing.purchase(Robolectric.buildActivity(Activity::class.java).setup().get(), "yearly_60_no_trial")
        val purchases = AnalyticsDatabase.create(app).subscriptionDao()
        val kept = await { runBlocking { purchases.getAll() }.singleOrNull() }
        assertEquals("yearly_60_no_trial", kept.productId)

        backend = TrackerBackend(8089).apply { start() }
        // what the next start of the app does; the install is not reported again
        Analytics(app, app.appsFlyerManager).init(emptyList())
        waitFor { runBlocking { purchases.getAll() }.isEmpty() }
        val sent = mapOf("adid" to attributionId, "userId" to uuid, "productId" to "yearly_60_no_trial", "purchaseId" to kept.purchaseId)
        assertEquals(listOf("subscribe" to sent), backend.attributionRequests())
    }
}
