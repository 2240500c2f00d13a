package com.zendeno.android.analytics.data.network.model

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseResponse(
    @Json(name = "isActive")
    val isActive: Boolean?,
    @Json(name = "environment")
    val environment: String?
)
