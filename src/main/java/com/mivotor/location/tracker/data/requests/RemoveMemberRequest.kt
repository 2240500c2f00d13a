package com.mivotor.location.tracker.data.requests

import sa.SerializedName

data class RemoveMemberRequest(
    @SerializedName(name = "member_id")
    val memberId: Long,
)
