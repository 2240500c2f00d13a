/*
 * Wraps a single name string, written by Moshi as key name.
 */
package com.mivotor.location.tracker.data.requests

import com.squareup.moshi.Json

data class UpdateNameRequest(
    @Json(name = "name") val name: String)
