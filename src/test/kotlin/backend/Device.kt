package backend

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import app.auth.ApiClient
import app.auth.RefreshTokenRotator
import app.auth.SessionManager
import app.data.TrackerRepository
import app.data.getOrNull
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** One phone talking to the stand-in backend: its own preferences, session and repository, wired as the app's DI graph does. */
class Device(name: String, signedUp: Boolean = true) {
    /**
     * Each preferences file gets the device name as prefix, so two devices in one test keep
     * separate sessions and tokens.
     */
    val context: Context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
        override fun getSharedPreferences(file: String, mode: Int): SharedPreferences =
            super.getSharedPreferences("$name-$file", mode)
    }
    val session = SessionManager(context)
    val repository = TrackerRepository(ApiClient(session, context, RefreshTokenRotator(session)), session)

    /**
     * Fetched on first use and then cached; throws if the profile call fails, as it does before
     * sign-up.
     */
    val id: Long by lazy { runBlocking { repository.getUserProfile().getOrNull()!!.id } }

    init {
        if (signedUp) signUp()
    }

    /** What MainActivity does on a fresh install. */
    fun signUp() = runBlocking {
        val tokens = repository.authenticateDevice().getOrNull()!!
        session.saveTokens(tokens.accessToken, tokens.refreshToken)
    }
}
