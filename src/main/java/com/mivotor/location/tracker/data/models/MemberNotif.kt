package com.mivotor.location.tracker.data.models

import com.squareup.moshi.Json as JsonName

data class MemberNotif(
    @JsonName(name = "id") var id: Long,
    @JsonName(name = "name") var name: String,
    @JsonName(name = "unit") var unit: String,
    @JsonName(name = "avatar") var avatarRelPath: String,
    @JsonName(name = "state") var state: Boolean,
) {
    fun toUpdateRequest() = UpdateMemberNotifs(id, state)
}
