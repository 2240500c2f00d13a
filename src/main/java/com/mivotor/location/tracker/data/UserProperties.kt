/*
 * Holds the user's cohort, permission and count attributes and converts them to and from an
 * org.json object with snake_case keys. fromJsonString and toJsonObject use the same twelve keys,
 * so an object written by one is read back by the other with every field restored.
 */
package com.mivotor.location.tracker.data

import org.json.JSONObject

/**
 * Defaults apply only when the constructor is called directly, because parsing never falls back to
 * them.
 */
data class UserProperties(
    var cohortDay: Int = 0,
    var cohortWeek: Int = 0,
    var cohortMonth: Int = 0,
    var cohortYear: Int = 0,
    var cohortDate: String = "",
    var isSubscribed: Boolean = false,
    var pushPermission: Boolean = true,
    var locationPermission: String = "",
    var locationAlwaysPermission: Boolean = false,
    var circleAmount: Int = 1,
    var zoneAmount: Int = 0,
    var contactsAmount: Int = 1
) {


    companion object {

        /**
         * Each JSONObject getter throws JSONException when its key is missing or cannot be
         * coerced, so one absent field fails the whole parse.
         */
        fun fromJsonString(json: String): UserProperties {
            val jo = JSONObject(json)
            val cohortDay = jo.getInt("cohort_day")
            val cohortWeek = jo.getInt("cohort_week")
            val cohortMonth = jo.getInt("cohort_month")
            val cohortYear = jo.getInt("cohort_year")
            val cohortDate = jo.getString("cohort_date")
            val subscribed = jo.getBoolean("subscribed")
            val pushPermission = jo.getBoolean("push_permission")
            val locationPermission = jo.getString("location_permission")
            val locationAlwaysPermission = jo.getBoolean("location_always_permission")
            val circleAmount = jo.getInt("circle_amount")
            val zoneAmount = jo.getInt("zone_amount")
            val contactsAmount = jo.getInt("contacts_amount")
            // Arguments are positional and must follow the constructor's parameter order exactly.
            return UserProperties(
                cohortDay, cohortWeek, cohortMonth, cohortYear, cohortDate, subscribed,
                pushPermission, locationPermission, locationAlwaysPermission, circleAmount,
                zoneAmount, contactsAmount
            )
        }
    }

    fun toJsonObject(): JSONObject {
        val result = JSONObject()
        result.put("cohort_day", cohortDay)
        result.put("cohort_week", cohortWeek)
        result.put("cohort_month", cohortMonth)
        result.put("cohort_year", cohortYear)
        result.put("cohort_date", cohortDate)
        // The key "subscribed" differs from the property name and must match the key read in
        // fromJsonString.
        result.put("subscribed", isSubscribed)
        result.put("push_permission", pushPermission)
        result.put("location_permission", locationPermission)
        result.put("location_always_permission", locationAlwaysPermission)
        result.put("circle_amount", circleAmount)
        result.put("zone_amount", zoneAmount)
        result.put("contacts_amount", contactsAmount)
        return result
    }
}
