package com.mivotor.location.tracker.data.models

import com.squareup.moshi.Json as SerializedName

data class UpdateMemberNotifs (
    @SerializedName(name = "user_id")
    var id: Long,

    @SerializedName(name = "state")
    var state: Boolean
)
