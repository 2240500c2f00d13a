package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json as SerializedName

data class BatteryUpdateRequest (
    @SerializedName(name = "battery")
    var battery: Double
)
