/*
 * Single-field Moshi JSON body sending a numeric code as a Long under key code.
 */
package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json

data class JoinCircleRequest(
    @Json(name = "code")
    val code: Long,
)
