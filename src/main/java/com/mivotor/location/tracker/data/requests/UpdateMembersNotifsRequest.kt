package com.mivotor.location.tracker.data.requests

import com.mivotor.location.tracker.data.models.UpdateMemberNotifs
import com.squareup.moshi.Json as JsonName

data class UpdateMembersNotifsRequest(
    @JsonName(name = "notification_entrance") var isEntranceNotifEnabled: Boolean,
    @JsonName(name = "notification_exit") var isExitNotifEnabled: Boolean,
    @JsonName(name = "notification_members") var memberNotifs: List<UpdateMemberNotifs>
)
