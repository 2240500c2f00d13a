package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json as SerializedName

data class RemoveMemberRequest(
    @SerializedName(name = "member_id")
    val memberId: Long,
)
