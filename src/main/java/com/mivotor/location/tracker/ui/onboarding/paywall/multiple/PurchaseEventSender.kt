/*
 * Adds the onboarding source, the purchase id given at construction and the subscribe button's
 * title to a JSON event payload.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.multiple

import org.json.JSONObject

internal class PurchaseEventSender(
    private val purchaseId: String,
    private val fragment: MultipleSubsPaywallFragment
) : Function1<JSONObject, Unit> {

    override fun invoke(json: JSONObject) {
        // The object is changed in place, and put replaces any value already stored under the same
        // key.
        json.apply {
            put("source", "onboarding")
            put("purchase_id", purchaseId)
            // The title is read when the function is called, not when the sender is built.
            put("button_title", fragment.binding.subscribe.getTitle())
        }
    }
}
