// Stand-in for RevenueCat's Purchases SDK: GetStoreProductsCallback.
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreProduct

interface GetStoreProductsCallback {
    fun onReceived(storeProducts: List<StoreProduct>)

    fun onError(error: PurchasesError)
}
