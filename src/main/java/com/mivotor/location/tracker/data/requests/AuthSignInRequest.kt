/*
 * Moshi JSON body where userId serializes as fingerprint and idToken as token.
 */
package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json

data class AuthSignInRequest(
    @Json(name = "fingerprint")
    var userId: String,

    @Json(name = "token")
    var idToken: String,
)
