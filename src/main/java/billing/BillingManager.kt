/*
 * Wraps the RevenueCat Purchases SDK to sell a fixed set of premium subscriptions and keep a
 * subscribed flag current. initialize must run first, because every other call goes through
 * Purchases.sharedInstance. Store products are loaded into a LiveData map, and purchase looks
 * products up there. Customer info from the SDK listener, fetches, purchases and restore all
 * passes through onCustomerInfo. That state is merged with a local free-user flag, posted to
 * LiveData, cached in preferences and sent to the Amplitude helper. Completed transactions are
 * reported to three analytics trackers and then to the purchase listener.
 */
package billing

import analytics2.AmplitudeHelper
import analytics2.Analytics
import analytics2.AppsFlyerTracker
import analytics2.FirebaseTracker
import android.app.Activity
import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.awaitRestore
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.syncPurchasesWith
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.googleProduct
import logging.Logger

/**
 * The trackers are used only for purchase reporting and identity; the Amplitude helper also
 * receives every subscribed-state change.
 */
class BillingManager(
    applicationContext: Context,
    private val appsFlyerManager: AppsFlyerTracker,
    private val amplitudeHelper: AmplitudeHelper,
    private val analytics: Analytics,
    private val firebaseAnalytic: FirebaseTracker,
) {
    private val context: Context = applicationContext
    /**
     * This one preferences file holds the subscription cache, the free-user flag, the sync-done
     * flag and the hard paywall flag.
     */
    private val prefs = applicationContext.getSharedPreferences("dev", Context.MODE_PRIVATE)
    /**
     * Stays null until the first successful product query, so findProduct returns null before
     * then.
     */
    private val productsLiveData = MutableLiveData<Map<String, com.revenuecat.purchases.models.StoreProduct>?>(null)
    val products: LiveData<Map<String, com.revenuecat.purchases.models.StoreProduct>?> = productsLiveData
    /**
     * Created without an initial value, so observers get nothing until the first state update is
     * posted.
     */
    private val subscribedMutableLiveData = MutableLiveData<Boolean>()
    val subscribedLiveData: LiveData<Boolean> = subscribedMutableLiveData
    private var purchaseListener: PurchaseListener? = null
    private var errorListener: PurchaseErrorListener? = null

    companion object {
        /**
         * Only these ids are requested, so any other product id never reaches the map and cannot
         * be purchased.
         */
        private val premiumProductIds = listOf(
            "yearly_60_no_trial",
            "quarterly_29_99_no_trial",
            "premium",
            "yearly_69_99_3day_trial",
            "weekly_7_99_no_trial",
        )
    }

    /**
     * The free-user flag overrides the entitlement: subscribed false with is_free_user true still
     * posts and caches true.
     */
    private fun updateSubscriptionState(subscribed: Boolean) {
        val isSubscribed = subscribed || isFreeUser()
        // postValue is used because this runs from SDK callbacks, which may not be on the main
        // thread.
        subscribedMutableLiveData.postValue(isSubscribed)
        cacheSubscribed(isSubscribed)
        amplitudeHelper.setSubscribed(isSubscribed)
    }

    private fun cacheSubscribed(isSubscribed: Boolean) {
        prefs.edit().putBoolean("is_subscribed_cache", isSubscribed).apply()
    }

    /**
     * The flag is set only on success, so after an error the next initialize tries the sync again.
     */
    private fun syncPurchases() = Purchases.sharedInstance.syncPurchasesWith(
        onError = { Logger.e(it.message) },
        onSuccess = { prefs.edit { putBoolean("rc_purchases_synced", true) } }
    )

    /**
     * Only an active "Pro" entitlement counts; a missing entry gives false.
     */
    private fun hasProEntitlement(customerInfo: CustomerInfo): Boolean = customerInfo.entitlements["Pro"]?.isActive == true

    private fun isFreeUser() = prefs.getBoolean("is_free_user", false)

    private fun isSubscribedCached(): Boolean =
        prefs.getBoolean("is_subscribed_cache", false).also { isSubscribedCache ->
            Logger.d("isSubscribedCache = $isSubscribedCache")
        }

    /**
     * Returns without tracking for a null transaction or one with no product id; only the first
     * product id is reported.
     */
    private fun processPurchase(purchase: StoreTransaction?) {
        if (purchase == null) return
        val productId = purchase.productIds.firstOrNull() ?: return
        analytics.trackPurchase(productId, purchase.purchaseToken)
        appsFlyerManager.logPurchase(purchase)
        val price: StoreProduct? = findProduct(productId)
        firebaseAnalytic.logInAppPurchase(purchase, price)
        purchaseListener?.onProductPurchased(productId)
    }

    /**
     * On error the fetch only logs, and the subscribed state keeps its previous value.
     */
    private fun observeCustomerInfo() =
        Purchases.sharedInstance.getCustomerInfoWith(
            { Logger.e(it.message) },
            ::onCustomerInfo
        )

    private fun onCustomerInfo(customerInfo: CustomerInfo) = updateSubscriptionState(hasProEntitlement(customerInfo))

    /**
     * Does nothing when the cached flag is already true. If products are not loaded yet, it
     * reports the error and queries again with retry data.
     */
    fun purchase(activity: Activity, productId: String) {
        if (hasCachedSubscription()) return
        val product = findProduct(productId)
        if (product == null) {
            Logger.e("Could not find ProductDetails to make purchase.")
            errorListener?.onError(512423, null)
            queryProducts(
                RetrySubscribeData(
                    activity = activity,
                    productId = productId
                )
            )
            return
        }

        val purchaseParams = PurchaseParams.Builder(activity, product).build()
        Purchases.sharedInstance.purchaseWith(
            purchaseParams,
            onError = { error, isUserCancelled ->
                if (error.code == PurchasesErrorCode.ProductAlreadyPurchasedError) {
                    // An already-owned product means the entitlement exists, so customer info is
                    // fetched again to update the state.
                    observeCustomerInfo()
                } else {
                    Logger.e(error.message)
                }
            },
            onSuccess = { transaction, customerInfo ->
                processPurchase(transaction)
                onCustomerInfo(customerInfo)
            }
        )
    }

    /**
     * Setting the flag first makes every later update report subscribed, whatever the entitlement
     * says.
     */
    fun markFreeUser() {
        prefs.edit().putBoolean("is_free_user", true).apply()
        updateSubscriptionState(true)
    }

    /**
     * The hard paywall reads true by default, so it stays on until this is called.
     */
    fun clearHardPaywall() {
        prefs.edit().putBoolean("is_hard_paywall", false).apply()
    }

    fun findProduct(productId: String): StoreProduct? = productsLiveData.value?.get(productId)

    /**
     * The SDK is configured with the AppsFlyer id as the user id, and the same id is set as the
     * AppsFlyer and Amplitude attributes.
     */
    fun initialize() {
        val appsFlyerUid = appsFlyerManager.getAppsFlyerUid()
        Purchases.configure(
            PurchasesConfiguration.Builder(context, "REVENUECAT_API_KEY")
                .appUserID(appsFlyerUid)
                .build()
        )
        Purchases.sharedInstance.collectDeviceIdentifiers()
        Purchases.sharedInstance.setAttributes(mapOf("\$amplitudeUserId" to appsFlyerUid))
        Purchases.sharedInstance.setAppsflyerID(appsFlyerUid)
        // Registered before the first fetch so that later SDK-side changes also update the state.
        Purchases.sharedInstance.setUpdatedCustomerInfoListener(::onCustomerInfo)

        // Если ранее не было синхронизации покупок, сделаем это
        if (!prefs.getBoolean("rc_purchases_synced", false)) {
            syncPurchases()
        }

        queryProducts()
        observeCustomerInfo()
    }

    // Метод для получения текущего статуса: включен ли hard paywall
    fun isHardPaywall() = prefs.getBoolean("is_hard_paywall", true)

    /**
     * The close button is hidden exactly when the hard paywall is on.
     */
    fun isCloseHidden() = isHardPaywall()

    /**
     * Reads only the preferences cache, so it reflects the last posted state, not a fresh SDK
     * check.
     */
    fun hasCachedSubscription() = isSubscribedCached()

    // LiveData для подписки
    @JvmName("subscribedLiveData")
    fun getSubscribedLiveData(): LiveData<Boolean> = subscribedLiveData

    /**
     * On error only the error listener is told; the products map keeps its previous value.
     */
    fun queryProducts(retryData: RetrySubscribeData? = null) {
        Logger.d("querySkuDetails")
        Purchases.sharedInstance.getProducts(
            productIds = premiumProductIds,
            callback = object : GetStoreProductsCallback {
                override fun onError(error: PurchasesError) {
                    errorListener?.onError(512423, null)
                }

                override fun onReceived(storeProducts: List<StoreProduct>) {
                    val productsMap = mutableMapOf<String, StoreProduct>()
                    for (product in storeProducts) {
                        // The Google product id is preferred as the key, with the store id as
                        // fallback, so lookups match the ids in premiumProductIds.
                        val productId = product.googleProduct?.productId ?: product.id
                        productsMap[productId] = product
                    }
                    productsLiveData.postValue(productsMap)
                    // Maybe call purchase if user tried to purchase before queryProducts returned
                    if (storeProducts.isNotEmpty()) {
                        // The retry runs only when at least one product came back; an empty list
                        // posts an empty map and skips the retry.
                        retryData?.let {
                            purchase(
                                activity = retryData.activity,
                                productId = retryData.productId
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Returns only the entitlement result. LiveData and the cache also include the free-user flag,
     * so the two can differ.
     */
    suspend fun restore(): Boolean {
        val customerInfo = Purchases.sharedInstance.awaitRestore()
        onCustomerInfo(customerInfo)
        return hasProEntitlement(customerInfo)
    }

    /**
     * Holds one listener; a second call replaces the first.
     */
    fun setErrorListener(listener: PurchaseErrorListener) {
        errorListener = listener
    }

    fun setPurchaseListener(listener: PurchaseListener) {
        purchaseListener = listener
    }

    /**
     * Holds what a purchase attempt needs to be replayed once products finish loading.
     */
    data class RetrySubscribeData(
        val activity: Activity,
        val productId: String
    )
}
