/*
 * Holds the subscribe request: property userId uses the JSON key "adid", uuid uses the key
 * "userId", and only purchaseId may be null.
 */
package tech.zennenix.android.attribution.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SubscribeRequestBody(
  @Json(name = "adid")
  val userId: String,
  @Json(name = "userId")
  val uuid: String,
  @Json(name = "productId")
  val productId: String,
  @Json(name = "purchaseId")
  val purchaseId: String?,
)
