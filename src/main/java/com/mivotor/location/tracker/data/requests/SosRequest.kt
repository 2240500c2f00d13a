/*
 * Carries place, coordinates, an identifier and a start time string; Moshi writes startedTime
 * under the JSON key started_time.
 */
package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json

data class SosRequest(
    @Json(name = "place") var place: String,
    @Json(name = "latitude") var latitude: Float,
    @Json(name = "longitude") var longitude: Float,
    @Json(name = "identifier") var identifier: String,
    @Json(name = "started_time") var startedTime: String
)
