/*
 * Wraps one private SharedPreferences file and reads and writes Boolean flags by key; writes use
 * apply, so they are saved asynchronously.
 */
package app.data

import android.content.Context

class AppPrefs(context: Context) {
    companion object {
        private const val PREFS_NAME = "general_app_prefs"
    }

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
