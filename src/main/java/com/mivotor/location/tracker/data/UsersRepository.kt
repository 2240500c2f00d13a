package com.mivotor.location.tracker.data

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UsersRepository(private val context: Context) {

    private lateinit var repository: Repository

    private val prefs: SharedPreferences = context.getSharedPreferences(REPO_NAME, Context.MODE_PRIVATE)

    private val batterySharingEnabled: MutableLiveData<Boolean> =
        MutableLiveData(getBatterySharingEnabled())

    companion object {
        private const val REPO_NAME = "users_repository"
        private const val MY_USER_ID = "my_user_id"
        private const val IS_INVITE_TUTORIAL_READ = "invite_tutorial_read"
        private const val SETTINGS_BATTERY_SHARING = "settings_battery_sharing"
        private const val SETTINGS_NOTIFICATIONS = "settings_notifications"
        private const val USER_PROPERTIES = "user_properties"
    }

    fun init(repository: Repository) {
        this.repository = repository
        GlobalScope.launch(Dispatchers.IO) {
            repository.getProfile().body()?.let {
                setMyUserId(it.id)
            }
        }
    }

    fun isInviteTutorialRead() = prefs.getBoolean(IS_INVITE_TUTORIAL_READ, false)

    fun inviteTutorialRead() {
        prefs.edit {
            putBoolean(IS_INVITE_TUTORIAL_READ, true)
        }
    }

    fun getBatterySharingEnabled() = prefs.getBoolean(SETTINGS_BATTERY_SHARING, true)

    fun getBatterySharingEnabledLive(): LiveData<Boolean> = batterySharingEnabled

    fun setBatterySharingEnabled(enabled: Boolean) {
        prefs.edit {
            putBoolean(SETTINGS_BATTERY_SHARING, enabled)
        }
        batterySharingEnabled.value = enabled
    }

    fun getNotificationsEnabled(): Boolean = prefs.getBoolean(SETTINGS_NOTIFICATIONS, true)

    fun setNotificationsEnabled(enabled: Boolean) {
        prefs.edit {
            putBoolean(SETTINGS_NOTIFICATIONS, enabled)
        }
    }

    fun getUserProperties(): UserProperties {
        val str = prefs.getString(USER_PROPERTIES, null)
        return if (str != null) {
            UserProperties.fromJsonString(str)
        } else {
            UserProperties()
        }
    }

    fun setUserProperties(userProperties: UserProperties) {
        prefs.edit {
            putString(USER_PROPERTIES, userProperties.toJsonObject().toString())
        }
    }

    suspend fun getMyUserId(): Long {
        val userId = prefs.getLong(MY_USER_ID, -1L)
        if (userId != -1L)
            return userId
        val response = repository.getProfile()
        val account = response.body() ?: return -1L
        val id = account.id
        setMyUserId(id)
        return id
    }

    fun getMyUserIdCached(): Long = prefs.getLong(MY_USER_ID, -1L)

    fun setMyUserId(id: Long) = prefs.edit {
        putLong(MY_USER_ID, id)
    }

}
