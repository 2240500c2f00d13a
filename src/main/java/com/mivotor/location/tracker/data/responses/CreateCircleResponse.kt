/*
 * Moshi model holding a created circle's id, numeric code and name from JSON.
 */
package com.mivotor.location.tracker.data.responses

import com.squareup.moshi.Json

data class CreateCircleResponse(
    @Json(name = "id")
    val id: Long,

    @Json(name = "code")
    val code: Long,

    @Json(name = "name")
    val name: String
)
