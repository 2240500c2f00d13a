/*
 * Holds a purchase status reply; isActive and environment are both nullable, so either may be
 * missing.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseResponse(
    @Json(name = "isActive")
    val isActive: Boolean?,
    @Json(name = "environment")
    val environment: String?
)
