/*
 * Moshi model that reads only the message field of an error reply.
 */
package com.mivotor.location.tracker.data.responses

import com.squareup.moshi.Json

data class ErrorResponse(
    @Json(name = "message")
    val message: String
)
