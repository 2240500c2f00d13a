package com.mivotor.location.tracker.data.models

import com.squareup.moshi.Json as JsonName

data class GeoZoneWithNotifs(
    @JsonName(name = "id") var id: Long,
    @JsonName(name = "name") var name: String,
    @JsonName(name = "place") var place: String,
    @JsonName(name = "latitude") var latitude: Float,
    @JsonName(name = "longitude") var longitude: Float,
    @JsonName(name = "radius") var radius: Long,
    @JsonName(name = "notification_entrance") var isEntranceNotifEnabled: Boolean,
    @JsonName(name = "notification_exit") var isExitNotifEnabled: Boolean,
    @JsonName(name = "notification_members") var memberNotifs: List<MemberNotif>
)
