/*
 * Holds the decoded install reply: network, campaign, ad group and creative details plus an
 * attributed flag, all nullable so any may be missing.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstallApplicationResponse(
    @Json(name = "uuid")
    val userId: String?,
    @Json(name = "network")
    val network: String?,
    @Json(name = "networkType")
    val networkType: String?,
    @Json(name = "networkSubtype")
    val networkSubtype: String?,
    @Json(name = "campaignName")
    val campaignName: String?,
    @Json(name = "campaignType")
    val campaignType: String?,
    @Json(name = "adGroupName")
    val adGroupName: String?,
    @Json(name = "creativeName")
    val creativeName: String?,
    @Json(name = "attributed")
    val attributed: Boolean?
)
