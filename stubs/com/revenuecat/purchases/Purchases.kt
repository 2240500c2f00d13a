// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases:purchases), which isn't served here: the Play catalogue of the app's products and a store account that has bought nothing (a test may say otherwise through Purchases.testOutcome).
package com.revenuecat.purchases

import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption
import java.text.NumberFormat
import java.util.Currency
import java.util.UUID

/**
 * Serves a fixed catalogue and an account set by testOutcome, answering on the main thread, and
 * reaches no store or server, unlike the SDK.
 */
class Purchases private constructor(val configuration: PurchasesConfiguration) {

    val subscriberAttributes = mutableMapOf<String, String?>()

    private var updatedCustomerInfoListener: ((CustomerInfo) -> Unit)? = null

    // Like the SDK, answers arrive on the main thread
    private val mainHandler = Handler(Looper.getMainLooper())

    fun collectDeviceIdentifiers() {
        subscriberAttributes["\$androidId"] =
            Settings.Secure.getString(configuration.context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun setAttributes(attributes: Map<String, String?>) {
        // Attributes stay in this map and are never sent, unlike the SDK, which syncs them to its
        // backend.
        subscriberAttributes.putAll(attributes)
    }

    fun setAppsflyerID(appsflyerID: String?) {
        subscriberAttributes["\$appsflyerId"] = appsflyerID
    }

    fun setUpdatedCustomerInfoListener(listener: ((CustomerInfo) -> Unit)?) {
        updatedCustomerInfoListener = listener
    }

    /**
     * Reads the fixed catalogue instead of querying the store, and never calls onError.
     */
    fun getProducts(productIds: List<String>, callback: GetStoreProductsCallback) {
        val products = productIds.mapNotNull { catalogue[it] }
        mainHandler.post { callback.onReceived(products) }
    }

    internal fun customerInfo(): CustomerInfo =
        CustomerInfo(EntitlementInfos((testOutcome ?: emptySet()).associateWith { EntitlementInfo(it, isActive = true) }))

    internal fun getCustomerInfo(onSuccess: (CustomerInfo) -> Unit) {
        mainHandler.post { onSuccess(customerInfo()) }
    }

    internal fun purchase(
        params: PurchaseParams,
        onError: (PurchasesError, Boolean) -> Unit,
        onSuccess: (StoreTransaction?, CustomerInfo) -> Unit
    ) {
        // Opens no billing flow, unlike the SDK; the outcome comes only from the test fields as
        // they stand at call time.
        val granted = testOutcome
        val refusal = testPurchaseError
        mainHandler.post {
            if (refusal != null) {
                onError(PurchasesError(refusal), false)
            } else if (granted == null) {
                onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "No store to buy from"), false)
            } else {
                val productId = (params.storeProduct as? GoogleStoreProduct)?.productId ?: params.storeProduct.id
                val info = customerInfo()
                updatedCustomerInfoListener?.invoke(info)
                onSuccess(StoreTransaction(listOf(productId), UUID.randomUUID().toString()), info)
            }
        }
    }

    companion object {
        /**
         * For tests only (nothing in the app sets it): the entitlements the store account holds, which
         * purchases, restores, syncs and customer info then report. Null, the default: the account
         * holds none and every purchase fails.
         */
        @JvmStatic
        var testOutcome: Set<String>? = null

        /** For tests only: the store's error for the purchases made while it is set (e.g. ProductAlreadyPurchasedError). */
        @JvmStatic
        var testPurchaseError: PurchasesErrorCode? = null

        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }

        // The app's products as the store lists them
        private val catalogue: Map<String, StoreProduct> = listOf(
            subscription("weekly_7_99_no_trial", "p1w", 7_990_000, Period(1, Period.Unit.WEEK, "P1W")),
            subscription("quarterly_29_99_no_trial", "p3m", 29_990_000, Period(3, Period.Unit.MONTH, "P3M")),
            subscription("premium", "p1m", 9_990_000, Period(1, Period.Unit.MONTH, "P1M")),
            subscription("yearly_60_no_trial", "p1y", 59_990_000, Period(1, Period.Unit.YEAR, "P1Y")),
            subscription(
                "yearly_69_99_3day_trial", "p1y-trial", 69_990_000, Period(1, Period.Unit.YEAR, "P1Y"),
                trial = Period(3, Period.Unit.DAY, "P3D")
            ),
        ).associateBy { it.productId }

        private fun subscription(
            productId: String,
            basePlanId: String,
            amountMicros: Long,
            period: Period,
            trial: Period? = null
        ): GoogleStoreProduct {
            val fullPrice = PricingPhase(period, price(amountMicros))
            val phases = listOfNotNull(trial?.let { PricingPhase(it, price(0)) }, fullPrice)
            return GoogleStoreProduct(productId, basePlanId, fullPrice.price, SubscriptionOption(phases))
        }

        private fun price(amountMicros: Long): Price {
            val format = NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance("USD") }
            return Price(format.format(amountMicros / 1_000_000.0), amountMicros, "USD")
        }
    }
}
