package com.mivotor.location.tracker.data.responses

import com.squareup.moshi.Json as e_2

data class ErrorResponse(
    @e_2(name = "message")
    val message: String
)
