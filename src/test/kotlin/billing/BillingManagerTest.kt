package billing

import analytics2.AmplitudeHelper
import analytics2.Analytics
import analytics2.AppsFlyerTracker
import analytics2.FirebaseTracker
import android.app.Activity
import android.os.Looper
import app.data.AppPrefs
import app.data.UserRepository
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    private lateinit var billing: BillingManager
    private lateinit var activity: Activity

    /** The billing as the app's DI graph builds it, started as BaseApp does. */
    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        val appsFlyer = AppsFlyerTracker(context, AppsFlyerLib.getInstance())
        val amplitude = AmplitudeHelper(context, AppPrefs(context), UserRepository(context))
        val firebase = FirebaseTracker(FirebaseAnalytics.getInstance(context))
        billing = BillingManager(context, appsFlyer, amplitude, Analytics(context, appsFlyer), firebase)
        appsFlyer.setBilling(billing)
        billing.initialize()
        idle()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        Purchases.testOutcome = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `loads the products with their prices and periods`() {
        val products = billing.products.value!!
        assertEquals(5, products.size)
        val yearly = products.getValue("yearly_60_no_trial").defaultOption!!
        assertEquals(59_990_000, yearly.fullPricePhase!!.price.amountMicros)
        assertEquals(null, yearly.freePhase)
        assertEquals(3, products.getValue("yearly_69_99_3day_trial").defaultOption!!.freePhase!!.billingPeriod.value)
    }

    @Test
    fun `nothing is bought or restored unless the store grants it`() {
        assertFalse(billing.hasCachedSubscription())
        billing.purchase(activity, "yearly_60_no_trial")
        idle()
        assertFalse(billing.hasCachedSubscription())
        assertFalse(runBlocking { billing.restore() })
        assertFalse(billing.hasCachedSubscription())
    }

    @Test
    fun `a purchase the store grants unlocks Pro`() {
        Purchases.testOutcome = setOf("Pro")
        var purchased: String? = null
        billing.setPurchaseListener { purchased = it }

        billing.purchase(activity, "weekly_7_99_no_trial")
        idle()

        assertEquals("weekly_7_99_no_trial", purchased)
        assertTrue(billing.hasCachedSubscription())
        assertEquals(true, billing.subscribedLiveData.value)
    }
}
