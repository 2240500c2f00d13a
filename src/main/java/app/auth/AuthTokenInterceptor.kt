/*
 * Adds the stored access token as a Bearer header to each request except the refresh-token call.
 * On a 400, 401 or 403 reply it refreshes the tokens and resends the request once. The refresh
 * starts with SessionManager's newest refresh token. If that fails, it walks RefreshTokenRotator's
 * older tokens until one succeeds or none remain, and new tokens are saved before the retry.
 */
package app.auth

import com.mivotor.location.tracker.data.requests.RefreshRequest
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import logging.Logger

class AuthTokenInterceptor(
    private val apiClient: ApiClient,
    private val sessionManager: SessionManager,
    private val refreshTokenRotator: RefreshTokenRotator
) : Interceptor {
    companion object {
        private const val REFRESH_LOG = "REFRESH"
    }

    /**
     * Locking on the interceptor serializes requests, so refreshes and the rotator's shared index
     * never interleave between calls.
     */
    override fun intercept(chain: Interceptor.Chain): Response = synchronized(this) {
        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder()

        if (!originalRequest.url.toString().contains("/api/user/auth/refresh-token")) {
            newRequestBuilder.addHeader(
                "Authorization",
                "Bearer ${sessionManager.getAccessToken()}"
            )
        }

        val response = chain.proceed(newRequestBuilder.build())

        when (response.code) {
            // Any of these three codes starts a refresh, beginning with the newest stored refresh
            // token.
            400, 401, 403 -> {
                val latestRefresh = refreshTokenRotator.getLatestRefreshToken()
                return refreshTokens(chain, response, latestRefresh)
            }
        }

        return response
    }

    private fun refreshTokens(
        chain: Interceptor.Chain,
        initialResponse: Response,
        refreshToken: String,
    ): Response {

        Logger.i("$REFRESH_LOG:  Try refresh tokens")

        // execute() makes the refresh call block this thread until the server answers.
        val refreshBlockingResponse = runBlocking {
            apiClient.client.retrofit
                .create(TrackerApi::class.java)
                .refreshToken(RefreshRequest(userId = sessionManager.getOrCreateUserId(), refreshToken = refreshToken))
                .execute()
        }

        if (refreshBlockingResponse.isSuccessful) {
            Logger.i("$REFRESH_LOG:  Try refresh tokens. Success")

            refreshBlockingResponse.body()?.also { body ->
                Logger.i("$REFRESH_LOG:  Try refresh tokens. Success. Write new tokens.")
                sessionManager.saveTokens(
                    accessToken = body.accessToken,
                    refreshToken = body.refreshToken,

                    )
            }

            // chain.request() lacks the old Authorization header, so the retry carries only the
            // new access token.
            val newRequestBuilder = chain.request().newBuilder()
            newRequestBuilder.addHeader(
                name = "Authorization",
                value = "Bearer ${refreshBlockingResponse.body()?.accessToken}"
            )

            // Releases the first response before resending; the retry's response is returned as
            // is, even if it fails too.
            initialResponse.close()
            return chain.proceed(newRequestBuilder.build())
        } else {
            Logger.e("$REFRESH_LOG:  failed to refresh tokens. code ${refreshBlockingResponse.code()}")
        }

        // fall back to older stored refresh tokens, newest first
        refreshTokenRotator.getNextRefreshToken()?.let {
            // Each failure recurses with the next older token; once the rotator returns null, the
            // original error response is returned.
            return refreshTokens(chain, initialResponse, it)
        }

        return initialResponse
    }
}
