/*
 * Acts as a function that writes the given throwable, possibly null, into a JSON object under the
 * key "reason".
 */
package com.mivotor.location.tracker.ui.onboarding.paywall

import org.json.JSONObject

internal class ReasonPayload(
    private val throwable: Throwable?,
) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("reason", throwable)
    }
}
