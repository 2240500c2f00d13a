package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json as SerializedName

data class JoinCircleRequest(
    @SerializedName(name = "code")
    val code: Long,
)
