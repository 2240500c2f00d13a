// Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk), which isn't served here: the shared client.
package com.amplitude.api

object Amplitude {
    private val instance = AmplitudeClient()

    @JvmStatic
    fun getInstance(): AmplitudeClient = instance
}
