package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json as SerializedName

data class AuthSignInRequest(
    @SerializedName(name = "fingerprint")
    var userId: String,

    @SerializedName(name = "token")
    var idToken: String,
)
