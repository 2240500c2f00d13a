package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json as SerializedName

data class CreateCircleRequest(
    @SerializedName(name = "name")
    val name: String,
)
