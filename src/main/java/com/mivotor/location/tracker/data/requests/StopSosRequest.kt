package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json as JsonName

data class StopSosRequest(
    @JsonName(name = "last_time") var date: String,
    @JsonName(name = "identifier") var identifier: String
)
