/*
 * Drives Google Play subscription billing for a lifecycle owner and keeps a persisted "subscribed"
 * flag in step with it. onCreate builds the client and connects, and a successful setup loads
 * product details and existing subscription purchases. Purchase results from a query or from a new
 * purchase go through processPurchases in the application scope, which acknowledges purchases when
 * needed and writes the result to LiveData and SharedPreferences. launchPurchase needs loaded
 * product details; if they are missing it re-queries and resumes through RetrySubscribeData.
 * billingClient is lateinit, so onCreate must run before any method that touches it.
 */
package com.mivotor.location.tracker.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import logging.Logger
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import analytics.AmplitudeHelper
import analytics.AppsFlyerManager
import analytics.Analytics
import analytics.FirebaseAnalyticHelper
import listeners.ErrorListener
import listeners.PurchaseListener

/**
 * Registers itself as the purchases-updated listener, the connection state listener and the
 * purchase-query response listener, so every Play Billing callback comes back into this one
 * object.
 */
class BillingClientWrapper(
    private val context: Context,
    private val applicationScope: CoroutineScope,
    private val appsFlyerManager: AppsFlyerManager,
    private val amplitudeHelper: AmplitudeHelper,
    private val analytics: Analytics,
    private val firebaseAnalytic: FirebaseAnalyticHelper
) : DefaultLifecycleObserver, PurchasesResponseListener, BillingClientStateListener,
    PurchasesUpdatedListener {

    /**
     * Single slots: a later set replaces the earlier listener, and until one is set the safe calls
     * skip notification.
     */
    private var purchaseListener: PurchaseListener? = null
    private var errorListener: ErrorListener? = null
    /**
     * Assigned in onCreate; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Bound to the main looper, so each 250 ms delayed retry runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the flags is_hard_paywall, is_free_user and is_subscribed_cache used below.
     */
    private val preferences = context.getSharedPreferences("dev", Context.MODE_PRIVATE)
    /**
     * Keyed by productId. Null means not loaded yet, or the last successful query returned no
     * products.
     */
    private val _productDetails = MutableLiveData<Map<String, ProductDetails>?>(null)
    private val _purchases = MutableLiveData<List<Purchase>?>(null)
    /**
     * Has no initial value, so observers receive nothing until the first updateSubscriptionState
     * call.
     */
    private val _subscribedState = MutableLiveData<Boolean>()
    private val productDetails: LiveData<Map<String, ProductDetails>?> = _productDetails

    val subscribedState: LiveData<Boolean> = _subscribedState

    /**
     * Reads true until disableHardPaywall stores false.
     */
    val isHardPaywall: Boolean
        get() = preferences.getBoolean("is_hard_paywall", true)

    /**
     * Reads the persisted cache, so it reports the last known state across restarts, even before
     * billing connects.
     */
    val isSubscribed: Boolean
        get() = isSubscribedCache

    /**
     * Handles three outcomes. OK with products replaces the map and resumes a pending purchase. OK
     * with no products clears the map and does not retry. Any other code reports error 512423 and
     * re-queries after 250 ms with the same retry data, repeating while the code stays non-OK.
     */
    private fun onProductDetailsResponse(
        retrySubscribeData: RetrySubscribeData?,
        billingResult: BillingResult,
        productDetails: List<ProductDetails>
    ) {
        Logger.d("queryProductDetails: ${billingResult.responseCode} ${billingResult.debugMessage}")
        Logger.d("queryProductDetails: ${productDetails.size}")
        Logger.d("queryProductDetails: ${productDetails.joinToString()}")
        if (billingResult.responseCode == BillingResponseCode.OK) {
            if (productDetails.isNotEmpty()) {
                // If two entries share a productId, associateBy keeps the last one.
                _productDetails.value = productDetails.associateBy { it.productId }
                if (retrySubscribeData != null) {
                    launchPurchase(retrySubscribeData.activity, retrySubscribeData.productId)
                }
            } else {
                Logger.w("onSkuDetailsResponse skuDetails is empty or null")
                _productDetails.value = null
            }
        } else {
            errorListener?.onError(512423, null)
            Logger.w("onSkuDetailsResponse response code is not OK")
            handler.postDelayed({ querySkuDetails(retrySubscribeData) }, 250)
        }
    }

    /**
     * Asks only for subscription purchases. The answer arrives in onQueryPurchasesResponse.
     */
    private fun queryPurchases() {
        if (!billingClient.isReady) {
            Logger.d("queryPurchases: BillingClient is not ready")
            billingClient.startConnection(this)
        }
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params, this)
    }

    /**
     * ORs in the free-user flag. For example, value=false with is_free_user=true publishes true.
     * It sets LiveData.value directly, so callers need to be on the main thread.
     */
    private fun updateSubscriptionState(value: Boolean) {
        val updateValue = value || isFreeUser
        _subscribedState.value = updateValue
        isSubscribedCache = updateValue
        amplitudeHelper.setSubscribed(updateValue)
    }

    /**
     * Looks only at the first PURCHASED entry and ignores pending ones. With none, or a null list,
     * the state becomes false. An unacknowledged purchase is acknowledged first and counts only if
     * that call returns OK. An already acknowledged one counts at once.
     */
    private suspend fun processPurchases(purchases: List<Purchase>?) {
        val validPurchases = purchases?.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (validPurchases == null) {
            updateSubscriptionState(false)
        } else if (!validPurchases.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(validPurchases.purchaseToken)
                .build()
            // Suspends until the acknowledge callback fires, then resumes with its BillingResult.
            val billingResult = suspendCoroutine<BillingResult> { cont ->
                billingClient.acknowledgePurchase(params) { result ->
                    cont.resume(result)
                }
            }
            updateSubscriptionState(billingResult.responseCode == BillingResponseCode.OK)
        } else {
            updateSubscriptionState(true)
        }
    }

    private val isFreeUser: Boolean
        get() = preferences.getBoolean("is_free_user", false)

    /**
     * Backed by preferences so it survives process restarts. The setter uses apply(), which writes
     * to disk in the background while later reads already see the new value.
     */
    private var isSubscribedCache: Boolean
        get() {
            val cache = preferences.getBoolean("is_subscribed_cache", false)
            Logger.d("isSubscribedCache = $cache")
            return cache
        }
        set(value) {
            preferences.edit().apply {
                putBoolean("is_subscribed_cache", value)
                apply()
            }
        }


    /**
     * Returns the launch response code. launchPurchase ignores it, and the purchase outcome comes
     * later through onPurchasesUpdated.
     */
    private fun launchBillingFlow(activity: Activity, flowParams: BillingFlowParams): Int {
        if (!billingClient.isReady) {
            Logger.w("launchBillingFlow: BillingClient is not ready")
            billingClient.startConnection(this)
            handler.postDelayed({ launchBillingFlow(activity, flowParams) }, 250)
        }
        val billingResult = billingClient.launchBillingFlow(activity, flowParams)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Logger.d("launchBillingFlow: BillingResponse $responseCode $debugMessage")
        return responseCode
    }

    fun setErrorListener(listener: ErrorListener) {
        errorListener = listener
    }

    fun setPurchaseListener(listener: PurchaseListener) {
        purchaseListener = listener
    }

    /**
     * Returns at once for subscribers, and free users count as subscribers. It uses the first
     * subscription offer's token. If the details or the token are missing, it reports an error and
     * re-queries with RetrySubscribeData, so onProductDetailsResponse calls this method again once
     * details arrive.
     */
    fun launchPurchase(activity: Activity, productId: String) {
        if (isSubscribed) return
        val details = findProductDetails(productId)
        val offerToken = details?.subscriptionOfferDetails?.firstOrNull()?.offerToken
        if (details == null || offerToken.isNullOrBlank()) {
            Logger.w("Could not find ProductDetails to make purchase.")
            errorListener?.onError(512423, null)
            querySkuDetails(RetrySubscribeData(activity, productId))
            return
        }
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .setOfferToken(offerToken)
                .build()
        )
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        launchBillingFlow(activity, flowParams)
    }

    /**
     * Builds the client with this object as the purchases listener; the builder requires
     * enablePendingPurchases. The connection result arrives in onBillingSetupFinished.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger.d("ON_CREATE")
        billingClient = BillingClient.newBuilder(context)
            .setListener(this@BillingClientWrapper)
            .enablePendingPurchases()
            .build()
        if (!billingClient.isReady) {
            Logger.d("BillingClient: startConnection")
            billingClient.startConnection(this@BillingClientWrapper)
        }
    }

    /**
     * The list here is non-null. It is published and then processed in the application scope,
     * whatever the response code.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        Logger.d("onQueryPurchasesResponse responseCode = ${billingResult.responseCode}")
        Logger.d("onQueryPurchasesResponse debugMessage = ${billingResult.debugMessage}")
        Logger.d("onQueryPurchasesResponse purchases = ${purchases.joinToString()}")
        _purchases.value = purchases
        applicationScope.launch {
            processPurchases(purchases)
        }
    }

    /**
     * Only the first purchase is inspected for analytics. An orderId starting with "GPA."
     * (ignoring case) is logged to analytics, AppsFlyer and Firebase, and purchaseListener is
     * told. Any other orderId logs fake_purchase and reports error -1. On a non-OK code, such as a
     * user cancel, nothing changes.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Logger.d("onPurchasesUpdated responseCode = ${billingResult.responseCode}")
        Logger.d("onPurchasesUpdated debugMessage = ${billingResult.debugMessage}")
        if (billingResult.responseCode == BillingResponseCode.OK) {
            if (!purchases.isNullOrEmpty()) {
                Logger.w("onPurchasesUpdated purchases size ${purchases.size}")
                val purchase = purchases.first()
                if (purchase.orderId?.startsWith("GPA.", true) == true) {
                    val productId = purchase.products.first()
                    val purchaseToken = purchase.purchaseToken
                    analytics.logPurchaseEvent(productId, purchaseToken)
                    appsFlyerManager.logPurchase(purchase)
                    firebaseAnalytic.logPurchase(purchase, findProductDetails(purchase.skus.first()))
                    purchaseListener?.onPurchase(purchase.skus.first(), purchase)
                } else {
                    analytics.logEvent("fake_purchase", properties = PurchaseEventSender(purchase))
                    errorListener?.onError(-1, Throwable("Seems like it is fake purchase"))
                }
            } else {
                Logger.w("onPurchasesUpdated purchases is null of empty")
            }
            // Runs even for a null or empty list, and processPurchases then sets the state to
            // false unless the user is free.
            _purchases.value = purchases
            applicationScope.launch {
                processPurchases(purchases)
            }
        } else {
            Logger.w("onPurchasesUpdated responseCode is not OK")
        }
    }

    /**
     * Only a successful setup loads details and purchases. A failed setup does nothing more until
     * some call starts the connection again.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Logger.d("onBillingSetupFinished: $responseCode $debugMessage")
        if (responseCode ==  BillingResponseCode.OK) {
            querySkuDetails()
            queryPurchases()
        }
    }

    /**
     * Reconnects at once. A successful reconnect returns through onBillingSetupFinished, which
     * reloads products and purchases.
     */
    override fun onBillingServiceDisconnected() {
        Logger.d("onBillingServiceDisconnected")
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
    }

    /**
     * Persists the flag before publishing, so this and every later updateSubscriptionState call
     * yield true.
     */
    fun markAsFreeUser() {
        preferences.edit { putBoolean("is_free_user", true) }
        updateSubscriptionState(true)
    }

    /**
     * Only clears the hard paywall; no shown method sets it back to true.
     */
    fun disableHardPaywall() {
        preferences.edit {
            putBoolean("is_hard_paywall", false)
        }
    }

    /**
     * Returns null until details load, or for ids outside productIds.
     */
    fun findProductDetails(productId: String): ProductDetails? {
        return _productDetails.value?.get(productId)
    }

    /**
     * Ends the connection only when it is ready.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.d("ON_DESTROY")
        if (billingClient.isReady) {
            Logger.d("BillingClient: endConnection")
            billingClient.endConnection()
        }
    }

    fun getProductDetails(): LiveData<Map<String, ProductDetails>?> {
        return productDetails
    }

    /**
     * When not ready, it only starts the connection and returns. The query then comes from
     * onBillingSetupFinished without retry data, so a purchase waiting on this call does not
     * resume.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun querySkuDetails(retrySubscribeData: RetrySubscribeData? = null) {
        Logger.d("querySkuDetails")
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
            return
        }
        // Builds one SUBS product entry for each id in productIds.
        val params = QueryProductDetailsParams.newBuilder().apply {
            setProductList(
                productIds.map { productId ->
                    QueryProductDetailsParams.Product.newBuilder().apply {
                        setProductId(productId)
                        setProductType(BillingClient.ProductType.SUBS)
                    }.build()
                }
            )
        }
        billingClient.queryProductDetailsAsync(params.build()) { billingResult, productDetails ->
            onProductDetailsResponse(retrySubscribeData, billingResult, productDetails)
        }
    }

    /**
     * Carries what launchPurchase needs to resume. The Activity is held until the details callback
     * runs.
     */
    data class RetrySubscribeData(
        val activity: Activity,
        val productId: String
    )

    companion object {
        /**
         * The fixed set that is queried; launchPurchase can only find products listed here.
         */
        private val productIds = listOf(
            "yearly_60_no_trial",
            "quarterly_29_99_no_trial",
            "premium",
            "yearly_69_99_3day_trial",
            "weekly_7_99_no_trial"
        )
    }
}
