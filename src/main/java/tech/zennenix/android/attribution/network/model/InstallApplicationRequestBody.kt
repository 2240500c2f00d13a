/*
 * Carries install details as JSON. Every field is required except appsFlyerUUID, which may be
 * null, and isLimitAdTrackingEnabled is sent under "limitAdTracking".
 */
package tech.zennenix.android.attribution.network.model

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class InstallApplicationRequestBody(
  @Json(name = "userId") val userId: String,
  @Json(name = "appVersion") val appVersion: String,
  @Json(name = "sdkVersion") val sdkVersion: String,
  @Json(name = "osVersion") val osVersion: String,
  @Json(name = "limitAdTracking") val isLimitAdTrackingEnabled: Boolean,
  @Json(name = "appsflyerId") val appsFlyerUUID: String?
)
