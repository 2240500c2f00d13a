package com.mivotor.location.tracker.data.responses

import com.squareup.moshi.Json as e_2

data class CreateCircleResponse(
    @e_2(name = "id")
    val id: Long,

    @e_2(name = "code")
    val code: Long,

    @e_2(name = "name")
    val name: String
)
