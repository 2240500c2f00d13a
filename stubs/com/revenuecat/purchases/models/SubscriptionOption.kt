// Stand-in for RevenueCat's Purchases SDK: SubscriptionOption, PricingPhase and Price.
package com.revenuecat.purchases.models

class SubscriptionOption(val pricingPhases: List<PricingPhase>) {
    val fullPricePhase: PricingPhase? = pricingPhases.lastOrNull()
    val billingPeriod: Period? = fullPricePhase?.billingPeriod
    val freePhase: PricingPhase? = pricingPhases.dropLast(1).firstOrNull { it.price.amountMicros == 0L }
}

class PricingPhase(val billingPeriod: Period, val price: Price)

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)
