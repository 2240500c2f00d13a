/*
 * Hands out one shared FirebaseAnalytics instance, created on first request.
 */
package analytics.firebase

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Lazily created, shared [FirebaseAnalytics] instance.
 */
@Volatile
private var instance: FirebaseAnalytics? = null
private val lock: Any = Any()

fun j9.a_2.getAnalytics(): FirebaseAnalytics = instance ?: getAndroidAnalytics()

private fun getAndroidAnalytics() =
    synchronized(lock) {
        // Rechecked under the lock, so racing callers reuse the first instance instead of
        // overwriting it.
        instance ?: FirebaseAnalytics.getInstance(
            j9.b_2.a(j9.a_2.a).j()
        ).also { instance = it }
    }
