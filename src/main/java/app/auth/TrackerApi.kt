/*
 * Declares the backend endpoints as Retrofit calls whose paths are relative to the base URL set in
 * ApiClient, so a path such as api/circles is appended to that base. Most calls are suspend
 * functions returning ApiResult with either a typed body or an ErrorResponse, the form that
 * ApiResultCallAdapterFactory supplies. refreshToken and downloadAvatar return plain Calls, which
 * the caller runs itself. Ids go into path placeholders, and the history calls add month and year
 * as query parameters.
 */
package app.auth

import com.mivotor.location.tracker.data.models.CircleWithMembers
import com.mivotor.location.tracker.data.models.GeoZone
import com.mivotor.location.tracker.data.models.GeoZoneWithNotifs
import com.mivotor.location.tracker.data.models.Location
import com.mivotor.location.tracker.data.requests.AuthRequest
import com.mivotor.location.tracker.data.requests.AuthSignInRequest
import com.mivotor.location.tracker.data.requests.BatteryUpdateRequest
import com.mivotor.location.tracker.data.requests.CircleUpdateNameRequest
import com.mivotor.location.tracker.data.requests.CreateCircleRequest
import com.mivotor.location.tracker.data.requests.GeoZoneCreateRequest
import com.mivotor.location.tracker.data.requests.JoinCircleRequest
import com.mivotor.location.tracker.data.requests.RefreshRequest
import com.mivotor.location.tracker.data.requests.RemoveMemberRequest
import com.mivotor.location.tracker.data.requests.SosRequest
import com.mivotor.location.tracker.data.requests.StopSosRequest
import com.mivotor.location.tracker.data.requests.UpdateFCMRequest
import com.mivotor.location.tracker.data.requests.UpdateGeoZoneRequest
import com.mivotor.location.tracker.data.requests.UpdateMembersNotifsRequest
import com.mivotor.location.tracker.data.requests.UpdateNameRequest
import com.mivotor.location.tracker.data.requests.UpdateUnitRequest
import com.mivotor.location.tracker.data.responses.AuthResponse
import com.mivotor.location.tracker.data.responses.CreateCircleResponse
import com.mivotor.location.tracker.data.responses.ErrorResponse
import com.mivotor.location.tracker.data.responses.IpStackResponse
import com.mivotor.location.tracker.data.responses.RefreshResponse
import com.mivotor.location.tracker.data.responses.UpdateAvatarResponse
import com.mivotor.location.tracker.data.responses.UserProfile
import com.mivotor.location.tracker.data.responses.history.GeofenceHistoryDictionaryItem
import com.mivotor.location.tracker.data.responses.history.LocationHistoryDictionaryItem
import network.ApiResult
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** The backend's HTTP API (base URL: the api_base_url setting). */
interface TrackerApi {

    /**
     * A plain Call rather than a suspend function, so it can be run with execute() outside a
     * coroutine.
     */
    @POST("api/user/auth/refresh-token")
    fun refreshToken(@Body body: RefreshRequest): Call<RefreshResponse>

    /**
     * login and signIn share the AuthResponse result and differ only in path and request body.
     */
    @POST("api/user/auth/login")
    suspend fun login(@Body body: AuthRequest): ApiResult<AuthResponse, ErrorResponse>

    @POST("api/user/auth/google")
    suspend fun signIn(@Body body: AuthSignInRequest): ApiResult<AuthResponse, ErrorResponse>

    /**
     * Takes no id, because the path names no user.
     */
    @DELETE("api/user")
    suspend fun deleteUser(): ApiResult<Unit, ErrorResponse>

    @GET("api/user/profile")
    suspend fun getProfile(): ApiResult<UserProfile, ErrorResponse>

    @PUT("api/user/unit")
    suspend fun updateUnits(@Body body: UpdateUnitRequest): ApiResult<Unit, ErrorResponse>

    @PUT("api/user/battery")
    suspend fun updateBattery(@Body body: BatteryUpdateRequest): ApiResult<Unit, ErrorResponse>

    @PUT("api/user/name")
    suspend fun updateName(@Body body: UpdateNameRequest): ApiResult<Unit, ErrorResponse>

    @PUT("api/user/fcm-token")
    suspend fun updateFcm(@Body body: UpdateFCMRequest): ApiResult<Unit, ErrorResponse>

    @Multipart
    @POST("api/user/avatar")
    suspend fun updateAvatar(@Part image: MultipartBody.Part): ApiResult<UpdateAvatarResponse, ErrorResponse>

    @GET
    fun downloadAvatar(@Url relativePath: String): Call<ResponseBody>

    /**
     * Circles come with their members, the list that AmplitudeHelper.updateCircles counts.
     */
    @GET("api/circles")
    suspend fun getCircles(): ApiResult<List<CircleWithMembers>, ErrorResponse>

    @POST("api/circles")
    suspend fun createCircle(@Body body: CreateCircleRequest): ApiResult<CreateCircleResponse, ErrorResponse>

    @POST("api/circles/join")
    suspend fun joinCircle(@Body body: JoinCircleRequest): ApiResult<Unit, ErrorResponse>

    /**
     * updateCircleName(7, body) sends PUT api/circles/7.
     */
    @PUT("api/circles/{id}")
    suspend fun updateCircleName(@Path("id") id: Long, @Body body: CircleUpdateNameRequest): ApiResult<Unit, ErrorResponse>

    /**
     * Only the circle id is in the path. The member to remove travels in the body.
     */
    @POST("api/circles/{circleId}/remove-member")
    suspend fun removeMemberFromCircle(@Path("circleId") circleId: Long, @Body body: RemoveMemberRequest): ApiResult<Unit, ErrorResponse>

    @DELETE("api/circles/{id}")
    suspend fun deleteCircle(@Path("id") id: Long): ApiResult<Unit, ErrorResponse>

    /**
     * The Location model itself is the JSON body.
     */
    @POST("api/locations")
    suspend fun sendLocation(@Body body: Location): ApiResult<Unit, ErrorResponse>

    /**
     * getTotalLocationHistory(42, 3, year) requests api/history/42/locations?month=3&year=… and
     * returns a map keyed by string.
     */
    @GET("api/history/{userId}/locations")
    suspend fun getTotalLocationHistory(
        @Path("userId") userId: Long,
        @Query("month") month: Int,
        @Query("year") year: Int
    ): ApiResult<Map<String, LocationHistoryDictionaryItem>, ErrorResponse>

    /**
     * Same shape as the location history, for geozone entries.
     */
    @GET("api/history/{userId}/geozones")
    suspend fun getGeofenceTotalHistory(
        @Path("userId") userId: Long,
        @Query("month") month: Int,
        @Query("year") year: Int
    ): ApiResult<Map<String, GeofenceHistoryDictionaryItem>, ErrorResponse>

    /**
     * An absolute URL, so this call ignores the base URL and goes to the ipstack service, with the
     * access key as a query parameter.
     */
    @GET("https://api.ipstack.com/check")
    suspend fun getLocationByIpStack(@Query("access_key") accessKey: String): ApiResult<IpStackResponse, ErrorResponse>

    @GET("api/geozones")
    suspend fun getGeoZones(): ApiResult<List<GeoZone>, ErrorResponse>

    @POST("api/geozones")
    suspend fun createGeoZone(@Body body: GeoZoneCreateRequest): ApiResult<GeoZone, ErrorResponse>

    /**
     * Zones are addressed by id in the path for update, delete and both notification calls.
     */
    @PUT("api/geozones/{id}")
    suspend fun updateGeoZone(@Path("id") id: Long, @Body body: UpdateGeoZoneRequest): ApiResult<Unit, ErrorResponse>

    @DELETE("api/geozones/{id}")
    suspend fun deleteZone(@Path("id") id: Long): ApiResult<Unit, ErrorResponse>

    /**
     * The zone's per-member notification settings are read here and written by the PUT at the same
     * path.
     */
    @GET("api/geozones/{id}/notifications")
    suspend fun getZoneMembers(@Path("id") id: Long): ApiResult<GeoZoneWithNotifs, ErrorResponse>

    @PUT("api/geozones/{id}/notifications")
    suspend fun updateZoneNotifications(@Path("id") id: Long, @Body body: UpdateMembersNotifsRequest): ApiResult<Unit, ErrorResponse>

    @POST("api/sos")
    suspend fun sendSos(@Body body: SosRequest): ApiResult<Unit, ErrorResponse>

    /**
     * Stopping SOS is a POST with its own request body rather than a DELETE.
     */
    @POST("api/sos/stop")
    suspend fun stopSos(@Body body: StopSosRequest): ApiResult<Unit, ErrorResponse>
}
