/*
 * Hands out stored refresh tokens from newest to oldest, one per call, for retrying a failed
 * refresh; the index survives between calls, so a walk continues where the last one stopped.
 */
package app.auth

import logging.Logger

// The log prefixes print the interceptor's companion object followed by the literal ".REFRESH_LOG".
class RefreshTokenRotator(
    private val sessionManager: SessionManager
) {
    /**
     * -2 means reload the list on the next call, -1 means every token was handed out; with three
     * tokens, calls return indices 2, 1, 0, then null, which resets the index to -2.
     */
    private var lastIndex = -2
    private lateinit var tokensList: List<String>

    fun getNextRefreshToken(): String? {
        Logger.i("$AuthTokenInterceptor.REFRESH_LOG lastIndex = $lastIndex")
        if (lastIndex == -1) {
            lastIndex = -2
            return null
        }
        if (lastIndex == -2) {
            sessionManager.getRefreshTokens().also { list ->
                tokensList = list
                // An empty list returns null and leaves the index at -2.
                if (list.isEmpty()) {
                    return null
                } else {
                    lastIndex = list.size - 1
                }
            }
        }

        val token = tokensList[lastIndex]
        lastIndex--
        Logger.i("$AuthTokenInterceptor.REFRESH_LOG getNextRefreshToken token = ***")
        Logger.i("$AuthTokenInterceptor.REFRESH_LOG getNextRefreshToken all = ${tokensList.size}")
        return token
    }

    fun getLatestRefreshToken(): String {
        return sessionManager.getLatestRefreshToken().also { token ->
            Logger.i("$AuthTokenInterceptor.REFRESH_LOG getLatestRefreshToken token = ***")
            Logger.i("$AuthTokenInterceptor.REFRESH_LOG getLatestRefreshToken all = ${sessionManager.getRefreshTokens().size}")
        }
    }
}
