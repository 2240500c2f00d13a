// Stand-in for the crash reporting SDK that BaseApp starts, which isn't served here: it records that it was started with its key; it installs no handler and sends nothing.
package crash

import android.content.Context
import android.util.Log

object CrashReporter {
    var apiKey: String? = null
        private set

    @JvmStatic
    fun start(context: Context, apiKey: String) {
        this.apiKey = apiKey
        Log.i("CrashReporter", "started for ${context.packageName}")
    }
}
