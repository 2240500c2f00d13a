/*
 * Sends events, purchases and user properties to Firebase Analytics as the level-0 AnalyticsSystem
 * back end. Events turn their EventParams into a Bundle. Every user property, whatever its type,
 * ends up as a string written by setString.
 */
package analytics2

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

/** Events and user properties through Firebase Analytics. */
class FirebaseTracker(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsSystem<FirebaseAnalytics> {

    fun logInAppPurchase(transaction: StoreTransaction, product: StoreProduct?) {
        // Transactions without a product id are dropped, and only the first id is used.
        val productId = transaction.productIds.firstOrNull() ?: return
        val params = bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to productId,
            FirebaseAnalytics.Param.TRANSACTION_ID to transaction.purchaseToken
        )
        // Value and currency are added only when a product with a price is passed. 4_990_000
        // micros gives value 4.99.
        product?.price?.let { price ->
            params.putDouble(FirebaseAnalytics.Param.VALUE, price.amountMicros / 1_000_000.0)
            params.putString(FirebaseAnalytics.Param.CURRENCY, price.currencyCode)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params)
    }

    override fun init() {
        // Turns collection on at init, so events logged afterwards are recorded.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    override fun level(): Int = 0

    override fun trackEvent(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(event.name, event.params.toBundle())
    }

    // Firebase has no set-once user properties: they are written like the others
    override fun setOnceInt(key: String, value: Int) = setString(key, value.toString())

    override fun setOnceLong(key: String, value: Long) = setString(key, value.toString())

    override fun setOnceString(key: String, value: String) = setString(key, value)

    /**
     * Numbers become their decimal text, so setInt("zones", 3) stores "3".
     */
    override fun setInt(key: String, value: Int) = setString(key, value.toString())

    override fun setString(key: String, value: String) {
        firebaseAnalytics.setUserProperty(key, value)
    }
}
