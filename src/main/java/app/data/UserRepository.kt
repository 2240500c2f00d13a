/*
 * Keeps the current user's local settings and cached user id in a private SharedPreferences file.
 * The battery-sharing flag is also mirrored into a LiveData so observers see changes. The user id
 * is read from the cache first and fetched from the attached TrackerRepository only on a miss.
 * attachRepository must be called before getUserId can reach the network.
 */
package app.data

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserRepository(private val context: Context) {

    /**
     * This is lateinit and set only by attachRepository, so a getUserId cache miss before that
     * call throws.
     */
    private lateinit var repository: TrackerRepository

    private val prefs: SharedPreferences = context.getSharedPreferences(REPO_NAME, Context.MODE_PRIVATE)

    /**
     * Seeded from prefs once at construction, then kept in step only by setBatterySharing.
     */
    private val batterySharingEnabled: MutableLiveData<Boolean> =
        MutableLiveData(isBatterySharing())

    companion object {
        private const val REPO_NAME = "users_repository"
        private const val MY_USER_ID = "my_user_id"
        private const val IS_INVITE_TUTORIAL_READ = "invite_tutorial_read"
        private const val SETTINGS_BATTERY_SHARING = "settings_battery_sharing"
        private const val SETTINGS_NOTIFICATIONS = "settings_notifications"
        private const val USER_PROPERTIES = "user_properties"
    }

    fun attachRepository(repository: TrackerRepository) {
        this.repository = repository
        // Warms the id cache in the background. A failed profile result leaves the cache as it
        // was.
        GlobalScope.launch(Dispatchers.IO) {
            repository.getUserProfile().getOrNull()?.let {
                setMyUserId(it.id)
            }
        }
    }

    fun isTutorialSeen() = prefs.getBoolean(IS_INVITE_TUTORIAL_READ, false)

    fun markTutorialSeen() {
        prefs.edit {
            putBoolean(IS_INVITE_TUTORIAL_READ, true)
        }
    }

    /**
     * Reads true when the key was never written.
     */
    fun isBatterySharing() = prefs.getBoolean(SETTINGS_BATTERY_SHARING, true)

    fun getBatterySharingEnabledLive(): LiveData<Boolean> = batterySharingEnabled

    fun setBatterySharing(enabled: Boolean) {
        prefs.edit {
            putBoolean(SETTINGS_BATTERY_SHARING, enabled)
        }
        // The LiveData value setter requires the main thread, so callers must call this method
        // from the main thread.
        batterySharingEnabled.value = enabled
    }

    fun isNotificationsEnabled(): Boolean = prefs.getBoolean(SETTINGS_NOTIFICATIONS, true)

    fun setNotificationsEnabled(enabled: Boolean) {
        prefs.edit {
            putBoolean(SETTINGS_NOTIFICATIONS, enabled)
        }
    }

    /**
     * A missing key yields a default-constructed instance instead of null.
     */
    fun getUserProperties(): UserProperties {
        val str = prefs.getString(USER_PROPERTIES, null)
        return if (str != null) {
            UserProperties.fromJson(str)
        } else {
            UserProperties()
        }
    }

    fun setUserProperties(userProperties: UserProperties) {
        prefs.edit {
            putString(USER_PROPERTIES, userProperties.toJson().toString())
        }
    }

    /**
     * -1L means unknown. A failed fetch returns -1L without caching, so the next call tries the
     * network again.
     */
    suspend fun getUserId(): Long {
        val userId = prefs.getLong(MY_USER_ID, -1L)
        if (userId != -1L)
            return userId
        val response = repository.getUserProfile()
        val account = response.getOrNull() ?: return -1L
        val id = account.id
        setMyUserId(id)
        return id
    }

    /**
     * Never touches the network and returns -1L until an id has been stored.
     */
    fun getMyUserIdCached(): Long = prefs.getLong(MY_USER_ID, -1L)

    fun setMyUserId(id: Long) = prefs.edit {
        putLong(MY_USER_ID, id)
    }

}
