/*
 * Moshi model reading a latitude and longitude pair from a JSON reply.
 */
package com.mivotor.location.tracker.data.responses

import com.squareup.moshi.Json

data class IpStackResponse(
    @Json(name = "latitude")
    var latitude: Double,

    @Json(name = "longitude")
    var longitude: Double
)
