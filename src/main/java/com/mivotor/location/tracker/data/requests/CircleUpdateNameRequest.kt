package com.mivotor.location.tracker.data.requests

import sa.SerializedName

data class CircleUpdateNameRequest (
    @SerializedName(name = "name")
    val name: String
)
