/*
 * JSON-only counterpart of GeoZone that adds entrance and exit notification switches and
 * per-member notification settings; unlike GeoZone it is not Parcelable.
 */
package com.mivotor.location.tracker.data.models

import com.squareup.moshi.Json

data class GeoZoneWithNotifs(
    @Json(name = "id") var id: Long,
    @Json(name = "name") var name: String,
    @Json(name = "place") var place: String,
    @Json(name = "latitude") var latitude: Float,
    @Json(name = "longitude") var longitude: Float,
    @Json(name = "radius") var radius: Long,
    @Json(name = "notification_entrance") var isEntranceNotifEnabled: Boolean,
    @Json(name = "notification_exit") var isExitNotifEnabled: Boolean,
    @Json(name = "notification_members") var memberNotifs: List<MemberNotif>
)
