/*
 * Moshi model holding the JSON avatar value, kept as a relative path.
 */
package com.mivotor.location.tracker.data.responses

import com.squareup.moshi.Json

data class UpdateAvatarResponse(
    @Json(name = "avatar")
    val avatarRelativePath: String
)
