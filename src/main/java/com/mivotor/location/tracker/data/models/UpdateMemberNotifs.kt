/*
 * Moshi JSON body pairing a Long user_id with a Boolean state flag.
 */
package com.mivotor.location.tracker.data.models

import com.squareup.moshi.Json

data class UpdateMemberNotifs (
    @Json(name = "user_id")
    var id: Long,

    @Json(name = "state")
    var state: Boolean
)
