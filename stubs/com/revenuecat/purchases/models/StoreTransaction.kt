// Stand-in for RevenueCat's Purchases SDK: StoreTransaction.
package com.revenuecat.purchases.models

class StoreTransaction(val productIds: List<String>, val purchaseToken: String)
