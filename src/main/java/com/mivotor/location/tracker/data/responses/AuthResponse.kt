package com.mivotor.location.tracker.data.responses

import com.squareup.moshi.Json as e_2

data class AuthResponse(
    @e_2(name = "access_token")
    var accessToken: String,

    @e_2(name = "refresh_token")
    var refreshToken: String,

    @e_2(name = "expire")
    var expireIn: Long
)
