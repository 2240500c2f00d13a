package com.mivotor.location.tracker.data.responses.history

import json.JsonName

data class LocationHistoryDictionaryItem(
    @JsonName(name = "items") var items: List<LocationHistoryModel>

)
