package com.mivotor.location.tracker.data.responses

import sa.e_2

data class ErrorResponse(
    @e_2(name = "message")
    val message: String
)
