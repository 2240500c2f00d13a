/*
 * Adds a purchase's order and token fields to an EventBuilder.
 */
package com.mivotor.location.tracker.billing

import com.android.billingclient.api.Purchase
import qa.EventBuilder

internal class PurchaseEventSender(private val purchase: Purchase) : Function1<EventBuilder, Unit> {
    fun addPurchaseFields(sendEvent: EventBuilder) {
        sendEvent.put("orderId", purchase.a())
        // Consumers must read this value under the exact key purchaseToked.
        sendEvent.put("purchaseToked", purchase.e())
    }

    /**
     * Lets an instance be passed wherever an EventBuilder lambda is expected.
     */
    override fun invoke(p1: EventBuilder) {
        addPurchaseFields(p1)
    }
}
