/*
 * One location history entry, with coordinates as Doubles and timestamps as raw strings.
 */
package com.mivotor.location.tracker.data.responses.history

import com.squareup.moshi.Json

/**
 * The JSON key "updated_at" maps to the property lastUpdate, whose name differs.
 */
data class LocationHistoryModel (
    @Json(name = "place") var place: String,
    @Json(name = "latitude") var latitude: Double,
    @Json(name = "longitude") var longitude: Double,
    @Json(name = "date") var date: String,
    @Json(name = "created_at") var createdAt: String,
    @Json(name = "updated_at") var lastUpdate: String
)
