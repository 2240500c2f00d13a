package com.mivotor.location.tracker.data.responses

import sa.e_2

data class UpdateAvatarResponse(
    @e_2(name = "avatar")
    val avatarRelativePath: String
)
