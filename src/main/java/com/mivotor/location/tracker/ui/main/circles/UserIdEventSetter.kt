/*
 * Writes the given user profile's id into a JSON properties object passed in, replacing any
 * earlier value stored under that key.
 */
package com.mivotor.location.tracker.ui.main.circles

import com.mivotor.location.tracker.data.responses.UserProfile
import org.json.JSONObject

internal class UserIdEventSetter(private val profile: UserProfile)
    : Function1<JSONObject, Unit>{
    override fun invoke(properties: JSONObject) {
        properties.put("circle_id", profile.id)
    }

}
