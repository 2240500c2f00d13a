/*
 * Wraps a single token string that Moshi writes as fcm_token.
 */
package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json

data class UpdateFCMRequest(
    @Json(name = "fcm_token") val newFcmToken: String)
