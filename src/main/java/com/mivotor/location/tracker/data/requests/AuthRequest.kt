package com.mivotor.location.tracker.data.requests

import sa.SerializedName

data class AuthRequest(
    @SerializedName(name = "fingerprint")
    var userId: String,

    @SerializedName(name = "fcm_token")
    var fcmToken: String,
)
