/*
 * Moshi JSON body for a geo zone: name, place text, Float coordinates, a Long radius and two
 * flags.
 */
package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json

/**
 * The flag properties are named differently from their keys: isEntranceNotifEnabled maps to
 * notification_entrance, isExitNotifEnabled to notification_exit.
 */
data class GeoZoneCreateRequest(
    @Json(name = "name")                 var name: String,
    @Json(name = "place")                var place: String,
    @Json(name = "latitude")             var latitude: Float,
    @Json(name = "longitude")            var longitude: Float,
    @Json(name = "radius")               var radius: Long,
    @Json(name = "notification_entrance")var isEntranceNotifEnabled: Boolean,
    @Json(name = "notification_exit")    var isExitNotifEnabled: Boolean,
)
