/*
 * Keeps the login session in a private SharedPreferences file: user id, onboarding flag, cached
 * FCM token, Google ID token and a set of token pairs. Each pair is one string of access token,
 * refresh token and save time in milliseconds, joined by |##|. The pairs are held in an in-memory
 * set that is written back whole on each save. Reads pick the entry with the largest timestamp.
 * When the set is empty, a legacy single access/refresh pair is moved into the set on first read.
 */
package app.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.UUID
import logging.Logger

class SessionManager(context: Context) {

    companion object {
        private const val ACCESS_REFRESH_TOKENS_KEY = "access_refresh_tokens"
        private const val USER_TOKEN_KEY = "user_token"
        private const val REFRESH_TOKEN_KEY = "refresh_token"
        private const val USER_ID_KEY = "user_id"
        private const val GOOGLE_ID_TOKEN_KEY = "google_id_token"
        private const val CACHED_FCM_TOKEN_KEY = "cached_fcm_token"
        private const val ONBOARDING_FINISHED_KEY = "onboarding_finished"
    }

    private val prefs: SharedPreferences =
        context.getSharedPreferences("session", Context.MODE_PRIVATE)

    /**
     * Copied into a new HashSet so it can be changed without touching the instance
     * SharedPreferences returned.
     */
    private val accessRefreshTokens: HashSet<String> = prefs
        .getStringSet(ACCESS_REFRESH_TOKENS_KEY, HashSet())
        ?.toHashSet()
        ?: HashSet()

    class TokenTimestampComparator : Comparator<String> {
        override fun compare(first: String?, second: String?): Int {
            val item1 = first!!
            val item2 = second!!
            // Field 2 is the save time; it is compared as text, which matches numeric order while
            // both times have the same number of digits.
            return item1.split("|##|")[2].compareTo(item2.split("|##|")[2])
        }
    }

    class TokenTimestampOrderComparator : Comparator<String> {
        override fun compare(first: String?, second: String?): Int {
            val item1 = first!!
            val item2 = second!!
            return item1.split("|##|")[2].compareTo(item2.split("|##|")[2])
        }
    }

    fun clear() {
        accessRefreshTokens.clear()
        // Wipes every key in the file, including user id and onboarding flag, not only the tokens.
        prefs.edit().clear().apply()
    }

    fun getOrCreateUserId(): String {
        var userId = prefs.getString(USER_ID_KEY, "") ?: ""

        Logger.d("UserSessionManage userId = $userId")

        // A blank stored id gets a fresh random UUID, written with apply() so later calls return
        // the same id.
        if (userId.isBlank()) {
            userId = UUID.randomUUID().toString()
            prefs.edit {
                putString(
                    USER_ID_KEY, userId
                )
            }
        }

        return userId
    }

    fun setGoogleIdToken(value: String?) {
        prefs.edit {
            putString(GOOGLE_ID_TOKEN_KEY, value)
        }
    }

    fun getCachedFcmToken(): String? {
        return prefs.getString(CACHED_FCM_TOKEN_KEY, null)
    }

    fun setCachedFcmToken(value: String?) {
        prefs.edit { putString(CACHED_FCM_TOKEN_KEY, value) }
    }

    fun getAccessToken(): String {
        return accessRefreshTokens
            .maxByOrNull {
                it.split("|##|")[2]
            }
            ?.split("|##|")?.get(0)
            ?: run {
                val userToken = prefs.getString(USER_TOKEN_KEY, null)
                val refreshToken = prefs.getString(REFRESH_TOKEN_KEY, null)

                if ((userToken != null) && (refreshToken != null)) {
                    saveTokens(userToken, refreshToken)
                    userToken
                } else {
                    ""
                }
            }
    }

    fun getLatestRefreshToken(): String {
        return accessRefreshTokens
            .maxByOrNull {
                it.split("|##|")[2]
            }
            ?.split("|##|")
            ?.get(1)
            ?: run {
                val userToken = prefs.getString(USER_TOKEN_KEY, null)
                val refreshToken = prefs.getString(REFRESH_TOKEN_KEY, null)

                if ((userToken != null) && (refreshToken != null)) {
                    saveTokens(userToken, refreshToken)
                    refreshToken
                } else {
                    ""
                }
            }
    }

    /**
     * Sorted oldest first, so the last element is the newest refresh token.
     */
    fun getRefreshTokens(): List<String> {
        return accessRefreshTokens
            .sortedWith(TokenTimestampComparator())
            .map { it.split("|##|")[1] }
    }

    @SuppressLint("ApplySharedPref")
    fun saveTokens(accessToken: String, refreshToken: String) {
        val tokens = "$accessToken|##|$refreshToken|##|${System.currentTimeMillis()}"
        val max = 8
        val toRemove = 4
        accessRefreshTokens.add(tokens)
        // Past 8 entries the 4 oldest are dropped; for example, a 9th save leaves 5.
        if (accessRefreshTokens.size > max) {
            accessRefreshTokens
                .sortedWith(TokenTimestampOrderComparator())
                .let { sortedAccessRefreshTokens ->
                (0 until toRemove)
                    .forEach { index ->
                    accessRefreshTokens.remove(sortedAccessRefreshTokens[index])
                }
            }
        }

        // commit() writes synchronously, so the new tokens are on disk before the interceptor
        // resends its request.
        prefs
            .edit()
            .putStringSet(ACCESS_REFRESH_TOKENS_KEY, accessRefreshTokens)
            .commit()
    }

    fun isLoggedIn(): Boolean {
        // Both checks may run the legacy migration as a side effect.
        val accessToken = getAccessToken().isNotBlank()
        val refreshToken = getLatestRefreshToken().isNotBlank()

        if (accessToken && refreshToken) {
            return true
        }

        return false
    }

    fun isOnboardingFinished(): Boolean {
        return prefs.getBoolean(ONBOARDING_FINISHED_KEY, false)
    }

    fun setOnboardingFinished(value: Boolean) {
        prefs.edit {
            putBoolean(
                ONBOARDING_FINISHED_KEY, value
            )
        }
    }
}
