// Stand-in for RevenueCat's Purchases SDK: StoreProduct, and GoogleStoreProduct, the kind the Play store lists.
package com.revenuecat.purchases.models

interface StoreProduct {
    val id: String
    val price: Price
    val defaultOption: SubscriptionOption?
}

class GoogleStoreProduct(
    val productId: String,
    val basePlanId: String,
    override val price: Price,
    override val defaultOption: SubscriptionOption?
) : StoreProduct {
    override val id: String = "$productId:$basePlanId"
}

val StoreProduct.googleProduct: GoogleStoreProduct?
    get() = this as? GoogleStoreProduct
