/*
 * Describes a JSON object of three required strings plus an optional purchaseId; property userId
 * maps to key adid, and uuid to key userId.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscribeRequestBody(
    @Json(name = "adid")
    val userId: String,
    @Json(name = "userId")
    val uuid: String,
    @Json(name = "productId")
    val productId: String,
    @Json(name = "purchaseId")
    val purchaseId: String?
)
