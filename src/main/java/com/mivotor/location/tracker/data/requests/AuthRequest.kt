/*
 * Moshi JSON body where userId serializes under fingerprint and fcmToken under fcm_token.
 */
package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json

data class AuthRequest(
    @Json(name = "fingerprint")
    var userId: String,

    @Json(name = "fcm_token")
    var fcmToken: String,
)
