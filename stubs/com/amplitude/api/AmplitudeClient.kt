// Stand-in for the Amplitude Android SDK's AmplitudeClient: keeps the events and user properties in memory and logs them; uploads nothing.
package com.amplitude.api

import android.content.Context
import android.util.Log
import org.json.JSONObject

class AmplitudeClient {

    class Event(val userId: String?, val eventType: String, val eventProperties: JSONObject?)

    var apiKey: String? = null
        private set

    var userId: String? = null
        private set

    val userProperties = JSONObject()

    val events = mutableListOf<Event>()

    fun initialize(context: Context, apiKey: String): AmplitudeClient {
        this.apiKey = apiKey
        return this
    }

    fun setUserId(userId: String?): AmplitudeClient {
        this.userId = userId
        return this
    }

    /**
     * This only merges the keys into userProperties and adds nothing to events, whereas the
     * Amplitude SDK sends user properties as an identify event.
     */
    fun setUserProperties(userProperties: JSONObject) {
        userProperties.keys().forEach { key -> this.userProperties.put(key, userProperties.get(key)) }
        Log.d(TAG, "user properties: ${this.userProperties}")
    }

    fun logEvent(eventType: String, eventProperties: JSONObject?) {
        if (apiKey == null) {
            Log.e(TAG, "Argument apiKey cannot be null or blank in initialize(); event $eventType dropped")
            return
        }
        events += Event(userId, eventType, eventProperties)
        Log.d(TAG, "event: $eventType $eventProperties")
    }

    private companion object {
        const val TAG = "Amplitude"
    }
}
