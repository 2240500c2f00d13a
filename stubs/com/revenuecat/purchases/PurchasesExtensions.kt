// Stand-in for RevenueCat's Purchases SDK: its Kotlin callback and coroutine extensions (ListenerConversions, CoroutinesExtensions).
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreTransaction

/**
 * None of these calls onError; sync and restore only report the test entitlements.
 */
fun Purchases.getCustomerInfoWith(
    onError: (PurchasesError) -> Unit,
    onSuccess: (CustomerInfo) -> Unit
) = getCustomerInfo(onSuccess)

fun Purchases.syncPurchasesWith(
    onError: (PurchasesError) -> Unit,
    onSuccess: (CustomerInfo) -> Unit
) = getCustomerInfo(onSuccess)

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit
) = purchase(purchaseParams, onError, onSuccess)

suspend fun Purchases.awaitRestore(): CustomerInfo = customerInfo()
