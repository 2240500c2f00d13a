/*
 * Builds, on first use, the Retrofit client for the backend and the TrackerApi created from it.
 * Every request passes through OkHttp with an AuthTokenInterceptor that receives this ApiClient,
 * the session and the token rotator. Moshi converts bodies, and ApiResultCallAdapterFactory adapts
 * the return types.
 */
package app.auth

import android.content.Context
import com.mivotor.location.tracker.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import network.ApiResultCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Builds the HTTP client for the backend at the api_base_url setting, with the token interceptor. */
class ApiClient(
    sessionManager: SessionManager,
    context: Context,
    refreshTokenRotator: RefreshTokenRotator
) {
    class Client(val retrofit: Retrofit)

    /**
     * Lazy, so the interceptor is handed a fully constructed ApiClient, and nothing is built until
     * client or apiService() is first used.
     */
    val client: Client by lazy {
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(AuthTokenInterceptor(this, sessionManager, refreshTokenRotator))
            .build()
        /**
         * KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection.
         */
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        Client(
            Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(okHttpClient)
                .addCallAdapterFactory(ApiResultCallAdapterFactory())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
        )
    }

    /**
     * One TrackerApi instance is created and then reused.
     */
    private val api: TrackerApi by lazy { client.retrofit.create(TrackerApi::class.java) }

    fun apiService(): TrackerApi = api
}
