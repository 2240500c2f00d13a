/*
 * Reports installs, purchases and named events to AppsFlyer, and serves as one of the
 * AnalyticsSystem back ends. init registers the dev key and starts the SDK. User properties are
 * kept in an in-memory map that is resent in full as additional data whenever a key is written.
 * Purchases take their revenue from the BillingManager passed to setBilling, when one has been
 * set.
 */
package analytics2

import android.content.Context
import billing.BillingManager
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.revenuecat.purchases.models.StoreTransaction

/** Attribution and install events through AppsFlyer. */
class AppsFlyerTracker(
    private val context: Context,
    private val appsFlyerLib: AppsFlyerLib
) : AnalyticsSystem<AppsFlyerLib> {

    companion object {
        private const val DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"
    }

    // Purchases are logged with the price of the product the billing has loaded
    private var billing: BillingManager? = null

    // AppsFlyer has no user properties: they go along as additional data
    private val additionalData = mutableMapOf<String, Any>()

    fun getAppsFlyerUid(): String? = appsFlyerLib.getAppsFlyerUID(context)

    fun setBilling(billing: BillingManager) {
        this.billing = billing
    }

    fun logPurchase(transaction: StoreTransaction) {
        // A transaction without product ids is not logged, and only the first id is reported.
        val productId = transaction.productIds.firstOrNull() ?: return
        val params = mutableMapOf<String, Any>(
            AFInAppEventParameterName.CONTENT_ID to productId,
            AFInAppEventParameterName.ORDER_ID to transaction.purchaseToken
        )
        // Revenue and currency are added only when billing is set and knows the product's price.
        // An amountMicros of 4_990_000 gives revenue 4.99. Otherwise the purchase is sent with
        // only content and order ids.
        billing?.findProduct(productId)?.price?.let { price ->
            params[AFInAppEventParameterName.REVENUE] = price.amountMicros / 1_000_000.0
            params[AFInAppEventParameterName.CURRENCY] = price.currencyCode
        }
        appsFlyerLib.logEvent(context, AFInAppEventType.PURCHASE, params)
    }

    fun logEventPairs(name: String, vararg params: Pair<String, Any>) {
        // The pairs become a map. If a key repeats, the last pair wins.
        appsFlyerLib.logEvent(context, name, params.toMap())
    }

    fun trackEvent(name: String) {
        // Overload by name only. It sends the event with no parameters, unlike
        // trackEvent(AnalyticsEvent).
        appsFlyerLib.logEvent(context, name, null)
    }

    override fun init() {
        appsFlyerLib.init(DEV_KEY, null, context)
        appsFlyerLib.start(context)
    }

    /**
     * Level 1, one above FirebaseTracker's 0.
     */
    override fun level(): Int = 1

    override fun trackEvent(event: AnalyticsEvent) {
        appsFlyerLib.logEvent(context, event.name, event.params.toMap())
    }

    override fun setOnceInt(key: String, value: Int) = setOnce(key, value)

    override fun setOnceLong(key: String, value: Long) = setOnce(key, value)

    override fun setOnceString(key: String, value: String) = setOnce(key, value)

    override fun setInt(key: String, value: Int) = set(key, value)

    override fun setString(key: String, value: String) = set(key, value)

    private fun setOnce(key: String, value: Any) {
        // Checks only this instance's map. A set-once key therefore keeps its first value for the
        // life of the instance, and a key first written through set also blocks later setOnce
        // calls.
        if (key !in additionalData) set(key, value)
    }

    private fun set(key: String, value: Any) {
        additionalData[key] = value
        // Passes every key collected so far, not just the one that changed.
        appsFlyerLib.setAdditionalData(additionalData.toMap())
    }
}
