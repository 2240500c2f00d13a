/*
 * Single-field Moshi JSON body carrying battery as a Double under key battery.
 */
package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json

data class BatteryUpdateRequest (
    @Json(name = "battery")
    var battery: Double
)
