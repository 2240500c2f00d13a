/*
 * Pairs two Boolean flags with a list of UpdateMemberNotifs; Moshi writes them under
 * notification_entrance, notification_exit and notification_members, nesting each list element.
 */
package com.mivotor.location.tracker.data.requests

import com.mivotor.location.tracker.data.models.UpdateMemberNotifs
import com.squareup.moshi.Json

data class UpdateMembersNotifsRequest(
    @Json(name = "notification_entrance") var isEntranceNotifEnabled: Boolean,
    @Json(name = "notification_exit") var isExitNotifEnabled: Boolean,
    @Json(name = "notification_members") var memberNotifs: List<UpdateMemberNotifs>
)
