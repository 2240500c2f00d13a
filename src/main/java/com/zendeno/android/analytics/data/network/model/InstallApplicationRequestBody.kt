/*
 * Request body describing an app install: the app, SDK and OS version strings, the ad-tracking
 * limit flag and an optional AppsFlyer id.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * appsFlyerUUID is the only nullable field, and uuid is keyed as "userId".
 */
@JsonClass(generateAdapter = true)
data class InstallApplicationRequestBody(
    @param:Json(name = "userId") val uuid: String,
    @param:Json(name = "appVersion") val appVersion: String,
    @param:Json(name = "sdkVersion") val sdkVersion: String,
    @param:Json(name = "osVersion") val osVersion: String,
    @param:Json(name = "limitAdTracking") val isLimitAdTrackingEnabled: Boolean,
    @param:Json(name = "appsflyerId") val appsFlyerUUID: String?)
