package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json as SerializedName

data class GeoZoneCreateRequest(
    @SerializedName(name = "name")                 var name: String,
    @SerializedName(name = "place")                var place: String,
    @SerializedName(name = "latitude")             var latitude: Float,
    @SerializedName(name = "longitude")            var longitude: Float,
    @SerializedName(name = "radius")               var radius: Long,
    @SerializedName(name = "notification_entrance")var isEntranceNotifEnabled: Boolean,
    @SerializedName(name = "notification_exit")    var isExitNotifEnabled: Boolean,
)
