/*
 * Holds a zone's editable entrance and exit notification flags plus its member entries, and turns
 * them into an update request by converting each member through its own toUpdateRequest.
 */
package com.mivotor.location.tracker.ui.main.geofence.settings

import com.mivotor.location.tracker.data.models.MemberNotif
import com.mivotor.location.tracker.data.requests.UpdateMembersNotifsRequest

data class ZoneSettings(
    var isEntranceEnabled: Boolean,
    var isExitEnabled: Boolean,
    val members: List<MemberNotif>
) {
    fun toUpdateRequest(): UpdateMembersNotifsRequest {
        return UpdateMembersNotifsRequest(
            isEntranceNotifEnabled = isEntranceEnabled,
            isExitNotifEnabled = isExitEnabled,
            memberNotifs = members.map { it.toUpdateRequest() }
        )
    }
}
