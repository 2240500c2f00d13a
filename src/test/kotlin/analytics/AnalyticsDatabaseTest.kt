package analytics

import com.zendeno.android.analytics.data.database.AnalyticsDatabase
import kotlinx.coroutines.runBlocking
import ob.SubscriptionPurchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsDatabaseTest {

    @Test
    fun `keeps the unsent purchases until they are sent`() = runBlocking {
        val database = AnalyticsDatabase.create(RuntimeEnvironment.getApplication())
        val subscriptions = database.subscriptionDao()

        subscriptions.insert(SubscriptionPurchase("weekly_7_99_no_trial", "token-1"))
        subscriptions.insert(SubscriptionPurchase("yearly_60_no_trial", "token-2"))
        subscriptions.delete("token-1")

        assertEquals(listOf(SubscriptionPurchase("yearly_60_no_trial", "token-2")), subscriptions.getAll())
        assertEquals(emptyList<Any>(), database.inAppDao().getAll())
    }
}
