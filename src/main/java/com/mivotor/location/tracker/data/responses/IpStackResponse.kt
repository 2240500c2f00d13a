package com.mivotor.location.tracker.data.responses

import com.squareup.moshi.Json as e_2

data class IpStackResponse(
    @e_2(name = "latitude")
    var latitude: Double,

    @e_2(name = "longitude")
    var longitude: Double
)
