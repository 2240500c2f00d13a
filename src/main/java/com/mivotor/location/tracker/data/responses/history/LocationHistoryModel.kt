package com.mivotor.location.tracker.data.responses.history

import com.squareup.moshi.Json as JsonName

data class LocationHistoryModel (
    @JsonName(name = "place") var place: String,
    @JsonName(name = "latitude") var latitude: Double,
    @JsonName(name = "longitude") var longitude: Double,
    @JsonName(name = "date") var date: String,
    @JsonName(name = "created_at") var createdAt: String,
    @JsonName(name = "updated_at") var lastUpdate: String
)
