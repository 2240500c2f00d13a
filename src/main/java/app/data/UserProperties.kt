/*
 * Holds a user's cohort, subscription, permission and count values and converts them to and from a
 * flat JSON object with snake_case keys. toJson writes all twelve fields and fromJson requires
 * those same keys, so toJson().toString() reads back into an equal object.
 */
package app.data

import org.json.JSONObject

/**
 * The fields are var, so callers can change one value in place before serializing; the defaults
 * start the circle and contact counts at one.
 */
data class UserProperties(
    // Cohort
    var cohortDay: Int = 0,
    var cohortWeek: Int = 0,
    var cohortMonth: Int = 0,
    var cohortYear: Int = 0,
    var cohortDate: String = "",

    // Subscription
    var isSubscribed: Boolean = false,

    // Permissions
    var pushPermission: Boolean = true,
    var locationPermission: String = "",
    var locationAlwaysPermission: Boolean = false,

    // User settings and info
    var circleAmount: Int = 1,
    var zoneAmount: Int = 0,
    var contactsAmount: Int = 1
) {
    
    /**
     * A new JSONObject is built on each call, so later changes to the fields do not alter an
     * object already returned.
     */
    fun toJson(): JSONObject {
        val jsonObj = JSONObject()

        jsonObj.put("cohort_day", cohortDay)
        jsonObj.put("cohort_week", cohortWeek)
        jsonObj.put("cohort_month", cohortMonth)
        jsonObj.put("cohort_year", cohortYear)
        jsonObj.put("cohort_date", cohortDate)

        jsonObj.put("subscribed", isSubscribed)

        jsonObj.put("push_permission", pushPermission)
        jsonObj.put("location_permission", locationPermission)
        jsonObj.put("location_always_permission", locationAlwaysPermission)

        jsonObj.put("circle_amount", circleAmount)
        jsonObj.put("zone_amount", zoneAmount)
        jsonObj.put("contacts_amount", contactsAmount)

        return jsonObj
    }

    companion object {
        /**
         * Every key is read with a get method, so a missing key or a value that cannot be
         * converted throws JSONException instead of falling back to the constructor defaults; a
         * string that is not valid JSON throws as well.
         */
        fun fromJson(json: String): UserProperties {
            val jsonObj = JSONObject(json)

            val cohortDay: Int = jsonObj.getInt("cohort_day")
            val cohortWeek: Int = jsonObj.getInt("cohort_week")
            val cohortMonth: Int = jsonObj.getInt("cohort_month")
            val cohortYear: Int = jsonObj.getInt("cohort_year")
            val cohortDate: String = jsonObj.getString("cohort_date")

            val isSubscribed: Boolean = jsonObj.getBoolean("subscribed")

            val pushPermission: Boolean = jsonObj.getBoolean("push_permission")
            val locationPermission: String = jsonObj.getString("location_permission")
            val locationAlwaysPermission: Boolean = jsonObj.getBoolean("location_always_permission")

            val circleAmount: Int = jsonObj.getInt("circle_amount")
            val zoneAmount: Int = jsonObj.getInt("zone_amount")
            val contactsAmount: Int = jsonObj.getInt("contacts_amount")

            val userProperties = UserProperties(
                cohortDay = cohortDay,
                cohortWeek = cohortWeek,
                cohortMonth = cohortMonth,
                cohortYear = cohortYear,
                cohortDate = cohortDate,

                isSubscribed = isSubscribed,

                pushPermission = pushPermission,
                locationPermission = locationPermission,
                locationAlwaysPermission = locationAlwaysPermission,

                circleAmount = circleAmount,
                zoneAmount = zoneAmount,
                contactsAmount = contactsAmount
            )

            return userProperties
        }
    }
}
