package com.mivotor.location.tracker.data.requests

import sa.SerializedName

data class CreateCircleRequest(
    @SerializedName(name = "name")
    val name: String,
)
