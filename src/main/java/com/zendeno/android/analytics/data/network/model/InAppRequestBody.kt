/*
 * Request body for reporting an in-app purchase, serialized by Moshi with a nested
 * price-and-currency object.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Property and key names cross over: uuid is written as "userId" and userId as "adid".
 */
@JsonClass(generateAdapter = true)
data class InAppRequestBody(
    @param:Json(name = "userId") val uuid: String,
    @param:Json(name = "adid") val userId: String,
    @param:Json(name = "productId") val productId: String,
    @param:Json(name = "purchaseId") val purchaseId: String,
    @param:Json(name = "paymentDetails") val paymentDetails: PaymentDetails) {

    @JsonClass(generateAdapter = true)
    data class PaymentDetails(
        @param:Json(name = "price") val price: Double,
        @param:Json(name = "currency") val currency: String)
}
