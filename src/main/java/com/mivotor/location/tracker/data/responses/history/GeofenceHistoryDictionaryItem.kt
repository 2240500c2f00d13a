/*
 * Moshi-annotated wrapper for the JSON "items" array of geofence history entries.
 */
package com.mivotor.location.tracker.data.responses.history

import com.squareup.moshi.Json

data class GeofenceHistoryDictionaryItem(
    @Json(name = "items")
    var items: List<GeofenceHistoryModel>

)
