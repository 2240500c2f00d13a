package com.mivotor.location.tracker.data.responses.history

import json.JsonName

data class GeofenceHistoryDictionaryItem(
    @JsonName(name = "items")
    var items: List<GeofenceHistoryModel>

)
