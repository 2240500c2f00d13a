package com.mivotor.location.tracker.data.responses.history

import com.squareup.moshi.Json as JsonName

data class GeofenceHistoryModel(
    @JsonName(name = "name")
    var name: String,
    @JsonName(name = "arrival")
    var arrival: String,
    @JsonName(name = "departure")
    var departure: String,
    @JsonName(name = "date")
    var date: String

)
