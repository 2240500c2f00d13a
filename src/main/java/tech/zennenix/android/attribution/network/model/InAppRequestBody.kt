/*
 * Holds an in-app purchase report mapped to JSON; the property uuid travels under the key "userId"
 * and userId under "adid", while price and currency sit nested under "paymentDetails".
 */
package tech.zennenix.android.attribution.network.model

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class InAppRequestBody(
  @Json(name = "userId") val uuid: String,
  @Json(name = "adid") val userId: String,
  @Json(name = "productId") val productId: String,
  @Json(name = "purchaseId") val purchaseId: String,
  @Json(name = "paymentDetails") val paymentDetails: PaymentDetails
) {
  @JsonClass(generateAdapter = true)
  data class PaymentDetails(
    @Json(name = "price") val price: Double,
    @Json(name = "currency") val currency: String
  )
}
