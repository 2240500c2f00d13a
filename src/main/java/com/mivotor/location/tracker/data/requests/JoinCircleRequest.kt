package com.mivotor.location.tracker.data.requests

import sa.SerializedName

data class JoinCircleRequest(
    @SerializedName(name = "code")
    val code: Long,
)
