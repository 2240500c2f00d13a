/*
 * Writes the given circle's id into a JSON properties object passed in, replacing any earlier
 * value under that key.
 */
package com.mivotor.location.tracker.ui.main.circles

import com.mivotor.location.tracker.data.models.CircleWithMembers
import org.json.JSONObject

internal class CircleIdEventSetter(private val circle: CircleWithMembers)
    : Function1<JSONObject, Unit>{
    override fun invoke(properties: JSONObject) {
        properties.put("circle_id", circle.id)
    }

}
