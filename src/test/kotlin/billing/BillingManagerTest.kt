package billing

import android.app.Activity
import android.os.Looper
import com.mivotor.location.tracker.BaseApp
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

    /** The billing as the app builds and starts it (BaseApp). */
    @Before
    fun setUp() {
        billing = (RuntimeEnvironment.getApplication() as BaseApp).billing
        idle()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        Purchases.testOutcome = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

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
