package com.mivotor.location.tracker.data.requests

import json.JsonName

data class UpdateFCMRequest(
    @JsonName(name = "fcm_token") val newFcmToken: String)
