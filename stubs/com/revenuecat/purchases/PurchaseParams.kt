// Stand-in for RevenueCat's Purchases SDK: PurchaseParams.
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.models.StoreProduct

/**
 * Builder offers no options beyond activity and product.
 */
class PurchaseParams private constructor(val activity: Activity, val storeProduct: StoreProduct) {

    class Builder(private val activity: Activity, private val storeProduct: StoreProduct) {
        fun build(): PurchaseParams = PurchaseParams(activity, storeProduct)
    }
}
