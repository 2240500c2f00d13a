/*
 * Moshi JSON body where userId goes out as fingerprint and refreshToken as refresh_token.
 */
package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json

data class RefreshRequest(
    @Json(name = "fingerprint")
    var userId: String,

    @Json(name = "refresh_token")
    var refreshToken: String,
)
