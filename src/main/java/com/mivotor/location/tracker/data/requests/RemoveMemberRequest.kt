/*
 * Single-field Moshi JSON body identifying a member by a Long id under member_id.
 */
package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json

data class RemoveMemberRequest(
    @Json(name = "member_id")
    val memberId: Long,
)
