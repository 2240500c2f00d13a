// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which isn't served here: the in-app defaults (parsed from the defaults XML) are the active config, as there is no Remote Config server to fetch from.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import androidx.annotation.XmlRes
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private val defaults = mutableMapOf<String, String>()

    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun getBoolean(key: String): Boolean {
        val value = defaults[key] ?: return false
        return value.lowercase() in TRUE_VALUES
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(@XmlRes resourceId: Int): Task<Void> =
        try {
            // The parsed entries are merged into the earlier defaults, so keys from a previous
            // call remain, whereas Firebase Remote Config replaces the whole default set on each
            // call.
            defaults.putAll(context.resources.getXml(resourceId).use(::parseDefaults))
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    // Nothing can be fetched here, so no new values are activated
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    // <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>
    private fun parseDefaults(parser: XmlResourceParser): Map<String, String> {
        val result = mutableMapOf<String, String>()
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        var event = parser.eventType
        while (event != XmlResourceParser.END_DOCUMENT) {
            when (event) {
                XmlResourceParser.START_TAG -> tag = parser.name
                XmlResourceParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> value = parser.text.trim()
                }
                XmlResourceParser.END_TAG -> {
                    if (parser.name == "entry") {
                        if (key != null && value != null) result[key] = value
                        key = null
                        value = null
                    }
                    tag = null
                }
            }
            event = parser.next()
        }
        return result
    }

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")

        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
    }
}
