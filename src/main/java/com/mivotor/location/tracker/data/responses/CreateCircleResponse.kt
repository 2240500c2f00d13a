package com.mivotor.location.tracker.data.responses

import sa.e_2

data class CreateCircleResponse(
    @e_2(name = "id")
    val id: Long,

    @e_2(name = "code")
    val code: Long,

    @e_2(name = "name")
    val name: String
)
