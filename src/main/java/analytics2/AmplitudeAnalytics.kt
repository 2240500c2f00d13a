/*
 * Passes Android application setup straight to the injected AmplitudeHelper and adds nothing of
 * its own.
 */
package analytics2

import android.app.Application

class AmplitudeAnalytics(private val amplitudeHelper: AmplitudeHelper) {
    fun initialize(application: Application) {
        amplitudeHelper.initialize(application)
    }

    companion object
}
