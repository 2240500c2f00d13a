package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json as JsonName

data class UpdateGeoZoneRequest(
    @JsonName(name = "name") var name: String,
    @JsonName(name = "place") var place: String,
    @JsonName(name = "latitude") var latitude: Float,
    @JsonName(name = "longitude") var longitude: Float,
    @JsonName(name = "radius") var radius: Long
)
