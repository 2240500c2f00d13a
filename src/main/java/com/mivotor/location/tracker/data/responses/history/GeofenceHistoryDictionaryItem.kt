package com.mivotor.location.tracker.data.responses.history

import com.squareup.moshi.Json as JsonName

data class GeofenceHistoryDictionaryItem(
    @JsonName(name = "items")
    var items: List<GeofenceHistoryModel>

)
