package com.mivotor.location.tracker.data.responses

import com.squareup.moshi.Json as e_2

data class UpdateAvatarResponse(
    @e_2(name = "avatar")
    val avatarRelativePath: String
)
