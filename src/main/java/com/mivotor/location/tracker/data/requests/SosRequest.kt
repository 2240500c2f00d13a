package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json as JsonName

data class SosRequest(
    @JsonName(name = "place") var place: String,
    @JsonName(name = "latitude") var latitude: Float,
    @JsonName(name = "longitude") var longitude: Float,
    @JsonName(name = "identifier") var identifier: String,
    @JsonName(name = "started_time") var startedTime: String
)
