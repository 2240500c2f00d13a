/*
 * Process-wide watcher of the default network, exposed as LiveData that is true while a default
 * network exists. getInstance keeps one monitor built on the application context. Each
 * connectivity call returns a new LiveData that registers its callback only while observed.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/** Watches the device's default network. */
class NetworkMonitor private constructor(context: Context) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // True while there is a default network; the callback is registered only while observed
    fun connectivity(): LiveData<Boolean> = object : LiveData<Boolean>() {
        private val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = postValue(true)

            override fun onLost(network: Network) = postValue(false)
        }

        override fun onActive() {
            // Seeds the value before registering so a new observer gets one at once. The callbacks
            // arrive off the main thread, which is why they use postValue.
            value = connectivityManager.activeNetwork != null
            connectivityManager.registerDefaultNetworkCallback(callback)
        }

        override fun onInactive() {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }

    companion object {
        @Volatile
        private var instance: NetworkMonitor? = null

        fun getInstance(context: Context): NetworkMonitor =
            instance ?: synchronized(this) {
                instance ?: NetworkMonitor(context.applicationContext).also { instance = it }
            }
    }
}
