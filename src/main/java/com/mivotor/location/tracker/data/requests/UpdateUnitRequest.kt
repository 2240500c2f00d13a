/*
 * Holds one unit string that Moshi serializes under key unit.
 */
package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json

data class UpdateUnitRequest(
    @Json(name = "unit") val unit: String
)
