package com.mivotor.location.tracker.data.requests

import sa.SerializedName

data class BatteryUpdateRequest (
    @SerializedName(name = "battery")
    var battery: Double
)
