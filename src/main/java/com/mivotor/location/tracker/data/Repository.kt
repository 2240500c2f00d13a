package com.mivotor.location.tracker.data

import android.annotation.SuppressLint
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
import com.mivotor.location.tracker.data.requests.RemoveMemberRequest
import com.mivotor.location.tracker.data.requests.SosRequest
import com.mivotor.location.tracker.data.requests.StopSosRequest
import com.mivotor.location.tracker.data.requests.UpdateFCMRequest
import com.mivotor.location.tracker.data.requests.UpdateGeoZoneRequest
import com.mivotor.location.tracker.data.requests.UpdateNameRequest
import com.mivotor.location.tracker.data.requests.UpdateUnitRequest
import com.mivotor.location.tracker.data.responses.AuthResponse
import com.mivotor.location.tracker.data.responses.CreateCircleResponse
import com.mivotor.location.tracker.data.responses.ErrorResponse
import com.mivotor.location.tracker.data.responses.IpStackResponse
import com.mivotor.location.tracker.data.responses.UpdateAvatarResponse
import com.mivotor.location.tracker.data.responses.UserProfile
import com.mivotor.location.tracker.data.responses.history.GeofenceHistoryDictionaryItem
import com.mivotor.location.tracker.data.responses.history.LocationHistoryDictionaryItem
import network.ApiResult
import api.ApiClient
import api.ApiService
import api.SessionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import notifications.NotifSettings
import retrofit2.Call
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Repository for handling all data operations.
 * This class provides a clean API for the rest of the app to interact with the backend.
 *
 * @param apiClient The API client for making network requests.
 * @param sessionManager The manager for handling user session data.
 */
class Repository(
    apiClient: ApiClient,
    private val sessionManager: SessionManager,
) {
    /**
     * Created once from apiClient when the repository is built, and shared by every method below.
     * No method in this class wraps its call in withContext, so ApiService decides which thread
     * performs each request. getAvatar returns a plain Call that the caller must execute or
     * enqueue.
     */
    private val api: ApiService = apiClient.apiService()
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Lint flags SimpleDateFormat built without an explicit Locale. This one uses the device's
     * default locale and time zone, so sendLocation sends local wall-clock text shaped like
     * "yyyy-MM-dd HH:mm:ss" with no zone offset. Two devices in different zones therefore send
     * different strings for the same instant. The formatter is a public var, so replacing it
     * changes the timestamp text of every later sendLocation call.
     */
    @SuppressLint("SimpleDateFormat")
    var formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    // --- Authentication ---

    /**
     * Attempts to log in the user.
     * @return An [ApiResult] containing the [AuthResponse] on success or [ErrorResponse] on failure.
     */
    suspend fun login(): ApiResult<AuthResponse, ErrorResponse> =
        api.login(AuthRequest(sessionManager.token(), FCM_TOKEN))

    /**
     * Attempts to sign in a user with a given name.
     */
    suspend fun signIn(name: String): ApiResult<AuthResponse, ErrorResponse> =
        api.signIn(AuthSignInRequest(sessionManager.token(), name))

    /**
     * Deletes the current user's account.
     */
    suspend fun deleteUser(): ApiResult<Unit, ErrorResponse> =
        api.deleteUser()

    // --- SOS ---

    /**
     * Sends an SOS request to the server.
     */
    suspend fun callSos(lat: Double, lng: Double, date: String, battery: String, note: String): ApiResult<Unit, ErrorResponse> =
        api.sendSos(SosRequest(date, lat.toFloat(), lng.toFloat(), note, battery))

    /**
     * Stops an active SOS signal.
     */
    suspend fun stopSos(cancelDate: String, id: String): ApiResult<Unit, ErrorResponse> =
        api.stopSos(StopSosRequest(cancelDate, id))

    // --- Profile ---

    /**
     * Fetches the current user's profile information.
     */
    suspend fun getProfile(): ApiResult<UserProfile, ErrorResponse> =
        api.getProfile()

    /**
     * Updates the user's units of measurement (e.g., metric, imperial).
     * @param value True for metric, false for imperial.
     */
    suspend fun updateUnits(value: Boolean): ApiResult<Unit, ErrorResponse> =
        api.updateUnits(UpdateUnitRequest(if (value) "metric"  else "imperial"))

    /**
     * Updates the battery status for the current user.
     */
    suspend fun updateBattery(value: Double): ApiResult<Unit, ErrorResponse> =
        api.updateBattery(BatteryUpdateRequest(value))

    /**
     * Updates the user's display name.
     */
    suspend fun updateName(name: String): ApiResult<Unit, ErrorResponse> =
        api.updateName(UpdateNameRequest(name))

    /**
     * Updates the user's Firebase Cloud Messaging token.
     */
    suspend fun updateFCM(token: String): ApiResult<Unit, ErrorResponse> =
        api.updateFcm(UpdateFCMRequest(token))

    /**
     * Updates the user's avatar image.
     */
    suspend fun updateAvatar(bytes: ByteArray): ApiResult<UpdateAvatarResponse, ErrorResponse> {
        val bodyPart = MultipartBody.Part.createFormData(
            name = "image",
            filename = "avatar",
            body = RequestBody.create("image/*".toMediaType(), bytes)
        )
        // The server's reply is returned as UpdateAvatarResponse. Errors come back inside the
        // ApiResult rather than being thrown, so callers must check the result type.
        return api.updateAvatar(bodyPart)
    }

    /**
     * Downloads the user's avatar from a given path.
     */
    fun getAvatar(relativeAvatarPath: String): Call<ResponseBody> =
        api.downloadAvatar(relativeAvatarPath)

    // --- Circles ---

    /**
     * Fetches all circles the user is a member of.
     */
    suspend fun getCircles(): ApiResult<List<CircleWithMembers>, ErrorResponse> =
        api.getCircles()

    /**
     * Creates a new circle.
     */
    suspend fun createCircle(name: String): ApiResult<CreateCircleResponse, ErrorResponse> =
        api.createCircle(CreateCircleRequest(name))


    /**
     * Joins an existing circle.
     */
    suspend fun joinCircle(pin: Long): ApiResult<Unit, ErrorResponse> =
        api.joinCircle(JoinCircleRequest(pin))

    /**
     * Updates the name of an existing circle.
     */
    suspend fun updateCircleName(circleId: Long, name: String): ApiResult<Unit, ErrorResponse> =
        api.updateCircleName(circleId, CircleUpdateNameRequest(name))

    /**
     * Removes a member from a circle.
     * @param circleId The ID of the circle.
     * @param userId The ID of the user to remove.
     */
    suspend fun removeMemberFromCircle(circleId: Long, userId: Long): ApiResult<Unit, ErrorResponse> =
        api.removeMemberFromCircle(userId, RemoveMemberRequest(circleId))

    /**
     * Deletes a circle.
     */
    suspend fun deleteCircle(circleId: Long): ApiResult<Unit, ErrorResponse> =
        api.deleteCircle(circleId)

    // --- Location ---

    /**
     * Sends the user's current location to the backend.
     */
    suspend fun sendLocation(id: String, lat: Float, lng: Float, timestamp: Long = System.currentTimeMillis()): ApiResult<Unit, ErrorResponse> =
        api.sendLocation(Location(id, lat, lng, formatter.format(Date(timestamp))))

    /**
     * Fetches the location history for a user.
     */
    suspend fun getTotalLocationHistory(userId: Long, page: Int, size: Int): ApiResult<Map<String, LocationHistoryDictionaryItem>, ErrorResponse> =
        api.getTotalLocationHistory(userId, page, size)

    /**
     * Gets a location estimate based on an IP address.
     */
    suspend fun getLocationByIpStack(ipAddress: String): ApiResult<IpStackResponse, ErrorResponse> =
        api.getLocationByIpStack(ipAddress)

    // --- Geo Zones ---

    /**
     * Fetches all geofence zones for the user.
     */
    suspend fun getGeoZones(): ApiResult<List<GeoZone>, ErrorResponse> =
        api.getGeoZones()

    /**
     * Gets the geofence history for a user.
     */
    suspend fun getGeofenceTotalHistory(userId: Long, page: Int, size: Int): ApiResult<Map<String, GeofenceHistoryDictionaryItem>, ErrorResponse> =
        api.getGeofenceTotalHistory(userId, page, size)

    /**
     * Gets the members of a specific geo zone.
     * @param zoneId The ID of the geo zone.
     * @return An [ApiResult] with a [GeoZoneWithNotifs] object.
     */
    suspend fun getZoneMembers(zoneId: Long): ApiResult<GeoZoneWithNotifs, ErrorResponse> =
        api.getZoneMembers(zoneId)

    /**
     * Updates the notification settings for a specific geo zone.
     * @param zoneId The ID of the geo zone.
     * @param settings The new [NotifSettings] to be applied.
     * @return An [ApiResult] indicating success or failure.
     */
    suspend fun updateZoneNotifs(zoneId: Long, settings: NotifSettings): ApiResult<Unit, ErrorResponse> =
        api.updateZoneNotifications(zoneId, settings.toRequest())

    /**
     * Creates a new geofence zone.
     */
    suspend fun createGeoZone(
        name: String,
        circleId: String,
        latitude: Float,
        longitude: Float,
        radius: Long
    ): ApiResult<GeoZone, ErrorResponse> =
        api.createGeoZone(
            GeoZoneCreateRequest(name, circleId, latitude, longitude, radius, true, true)
        )

    /**
     * Updates an existing geofence zone.
     */
    suspend fun updateGeoZone(
        id: Long,
        name: String,
        circleId: String,
        latitude: Float,
        longitude: Float,
        radius: Long
    ): ApiResult<Unit, ErrorResponse> =
        api.updateGeoZone(id, UpdateGeoZoneRequest(name, circleId, latitude, longitude, radius))

    /**
     * Deletes a geofence zone.
     */
    suspend fun deleteZone(id: Long): ApiResult<Unit, ErrorResponse> =
        api.deleteZone(id)

    /**
     * Shared by every Repository instance because it lives in the companion object.
     */
    companion object {
        // login() always sends this fixed value as the FCM field of AuthRequest. Within this
        // class, a device token reaches the server only through updateFCM, so callers that need
        // pushes should call updateFCM after login.
        const val FCM_TOKEN = "123123"
    }
}
