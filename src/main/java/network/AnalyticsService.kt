/*
 * Retrofit API for the attribution server, with three suspend POST calls and a factory that builds
 * the client. An interceptor adds the API key header to every request and, when logging is
 * enabled, logs the request line and the response code. Bodies are converted by Moshi.
 */
package network

import android.content.Context
import com.mivotor.location.tracker.R
import com.squareup.moshi.Moshi
import com.zendeno.android.analytics.data.network.model.InAppRequestBody
import com.zendeno.android.analytics.data.network.model.InstallApplicationRequestBody
import com.zendeno.android.analytics.data.network.model.InstallApplicationResponse
import com.zendeno.android.analytics.data.network.model.PurchaseResponse
import com.zendeno.android.analytics.data.network.model.SubscribeRequestBody
import logging.Logger
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** The attribution server's API, at the attribution_base_url setting. */
interface AnalyticsService {

    @POST("install")
    suspend fun installApplication(@Body body: InstallApplicationRequestBody): InstallApplicationResponse?

    @POST("subscribe")
    suspend fun subscribe(@Body body: SubscribeRequestBody): PurchaseResponse?

    @POST("inapp")
    suspend fun purchaseInApp(@Body body: InAppRequestBody): PurchaseResponse?

    companion object {
        private const val API_KEY_HEADER = "X-Api-Key"

        // The base URL comes from a string resource. Retrofit rejects a base URL that does not end
        // in a slash, because the relative paths install, subscribe and inapp are resolved against
        // it.
        fun create(context: Context, apiKey: String, isLoggingEnabled: Boolean): AnalyticsService {
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder().header(API_KEY_HEADER, apiKey).build()
                    if (isLoggingEnabled) Logger.d("--> ${request.method} ${request.url}")
                    // The response is passed on unchanged. Logging reads only its code, so the
                    // body is left for the converter.
                    chain.proceed(request).also { response ->
                        if (isLoggingEnabled) Logger.d("<-- ${response.code} ${request.url}")
                    }
                }
                .build()
            // The models carry their own generated adapters (@JsonClass(generateAdapter = true))
            return Retrofit.Builder()
                .baseUrl(context.getString(R.string.attribution_base_url))
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
                .build()
                .create(AnalyticsService::class.java)
        }
    }
}
