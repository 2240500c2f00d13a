package analytics

import android.content.Context
import storage.DataStoreProvider
import storage.DefaultDataStoreProvider

/**
 * A configuration class to customize how the SDK functions.
 */
data class Configuration(
    val apiKey: String,
    val applicationContext: Context,
    var appsFlyerUID: String? = null,
    var installCallback: UserIdCallback? = null,
    var isLoggingEnabled: Boolean = false,
    val dataStoreProvider: DataStoreProvider = DefaultDataStoreProvider(applicationContext)
)
