/*
 * Backs the analytics store with one private shared-preferences file. get returns the same object
 * every time, and providers built on the same context share that file.
 */
package storage

import android.content.Context
import androidx.core.content.edit

/** Keeps the [AnalyticsDataStore] in the app's shared preferences. */
class DefaultDataStoreProvider(context: Context) : DataStoreProvider {

    private val prefs = context.getSharedPreferences("tlm-analytics", Context.MODE_PRIVATE)

    private val dataStore = object : AnalyticsDataStore {
        override suspend fun getUuid(): String? = prefs.getString(KEY_UUID, null)

        override suspend fun getUserId(): String? = prefs.getString(KEY_USER_ID, null)

        // edit applies asynchronously, so a following read still sees the new value. Writing null
        // removes the key.
        override suspend fun setUuid(uuid: String?) = prefs.edit { putString(KEY_UUID, uuid) }

        override suspend fun setUserId(userId: String?) = prefs.edit { putString(KEY_USER_ID, userId) }
    }

    override fun get(): AnalyticsDataStore = dataStore

    private companion object {
        const val KEY_UUID = "uuid"
        const val KEY_USER_ID = "user_id"
    }
}
