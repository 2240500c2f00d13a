package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json as SerializedName

data class AuthRequest(
    @SerializedName(name = "fingerprint")
    var userId: String,

    @SerializedName(name = "fcm_token")
    var fcmToken: String,
)
