package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json as SerializedName

data class RefreshRequest(
    @SerializedName(name = "fingerprint")
    var userId: String,

    @SerializedName(name = "refresh_token")
    var refreshToken: String,
)
