/*
 * Holds name, place, coordinates and a Long radius; each JSON key matches its property name.
 */
package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json

data class UpdateGeoZoneRequest(
    @Json(name = "name") var name: String,
    @Json(name = "place") var place: String,
    @Json(name = "latitude") var latitude: Float,
    @Json(name = "longitude") var longitude: Float,
    @Json(name = "radius") var radius: Long
)
