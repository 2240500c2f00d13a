/*
 * Moshi serializes the date property under the JSON key last_time.
 */
package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json

data class StopSosRequest(
    @Json(name = "last_time") var date: String,
    @Json(name = "identifier") var identifier: String
)
