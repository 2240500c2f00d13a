/*
 * Implements RemoteConfig on Firebase Remote Config. fetchAndActivate first sets the fetch
 * settings, then loads the XML defaults, then fetches and activates server values. Each getter
 * reads one boolean by a fixed key and returns whatever values are active when it is called.
 */
package app.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mivotor.location.tracker.R
import logging.Logger
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.tasks.await

class LocationTrackerRemoteConfig(
    private val remoteConfig: FirebaseRemoteConfig
) : RemoteConfig {

    override fun isRateUsAvailable(): Boolean {
        return remoteConfig.getBoolean(KEY_IS_RATE_US_AVAILABLE)
    }

    override suspend fun fetchAndActivate() {

        Logger.log("Fetches and then activates the fetched configs")

        try {
            val settings = remoteConfigSettings {
                // A one-second minimum interval means almost every call goes to the server instead
                // of reusing cached values.
                minimumFetchIntervalInSeconds = 1
            }
            remoteConfig.setConfigSettingsAsync(settings).await()
            // local defaults from XML
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).await()
            // updated is true only when newly fetched values were activated by this call.
            val updated: Boolean = remoteConfig.fetchAndActivate().await()
            Logger.log("Config params updated: $updated")
        } catch (e: Exception) {
            // Any failure in the three steps is only logged, so the getters keep returning the
            // values that were active before.
            Logger.e("Failed to fetch and activates configs!", e)
        }
    }

    override fun isMultipleSubsEnabled(): Boolean {
        return remoteConfig.getBoolean(KEY_IS_MULTIPLE_SUBSCRIPTION_AVAILABLE)
    }

    private companion object Defaults {
        const val KEY_IS_RATE_US_AVAILABLE = "isRateUsAndroidAvailable"
        const val KEY_IS_MULTIPLE_SUBSCRIPTION_AVAILABLE = "android_is_multiple_subs_enabled"
    }

}
