/*
 * Moshi model for an authentication reply, mapping the JSON access_token, refresh_token and expire
 * fields.
 */
package com.mivotor.location.tracker.data.responses

import com.squareup.moshi.Json

data class AuthResponse(
    @Json(name = "access_token")
    var accessToken: String,

    @Json(name = "refresh_token")
    var refreshToken: String,

    @Json(name = "expire")
    var expireIn: Long
)
