package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json as JsonName

data class UpdateNameRequest(
    @JsonName(name = "name") val name: String)
