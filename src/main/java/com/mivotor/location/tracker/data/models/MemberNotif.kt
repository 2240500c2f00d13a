/*
 * Per-member notification setting for a zone, decoded from JSON and convertible into an update
 * request built from its id and state.
 */
package com.mivotor.location.tracker.data.models

import com.squareup.moshi.Json

data class MemberNotif(
    @Json(name = "id") var id: Long,
    @Json(name = "name") var name: String,
    @Json(name = "unit") var unit: String,
    @Json(name = "avatar") var avatarRelPath: String,
    @Json(name = "state") var state: Boolean,
) {
    fun toUpdateRequest() = UpdateMemberNotifs(id, state)
}
