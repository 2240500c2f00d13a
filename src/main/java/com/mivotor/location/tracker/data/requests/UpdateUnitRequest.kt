package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json as JsonName

data class UpdateUnitRequest(
    @JsonName(name = "unit") val unit: String
)
