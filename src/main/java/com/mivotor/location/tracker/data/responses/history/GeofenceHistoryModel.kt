/*
 * One geofence history entry; arrival, departure and date are kept as raw strings, with no parsing
 * or checking here.
 */
package com.mivotor.location.tracker.data.responses.history

import com.squareup.moshi.Json

data class GeofenceHistoryModel(
    @Json(name = "name")
    var name: String,
    @Json(name = "arrival")
    var arrival: String,
    @Json(name = "departure")
    var departure: String,
    @Json(name = "date")
    var date: String

)
