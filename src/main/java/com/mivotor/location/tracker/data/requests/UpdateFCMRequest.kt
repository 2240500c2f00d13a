package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json as JsonName

data class UpdateFCMRequest(
    @JsonName(name = "fcm_token") val newFcmToken: String)
