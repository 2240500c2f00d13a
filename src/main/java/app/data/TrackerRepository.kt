/*
 * Gives callers one suspend method per server action: each packs its arguments into a request
 * object and returns the API service call's result unchanged. The repository adds only small
 * conversions: the unit string, Float coordinates, a formatted timestamp and a multipart avatar
 * body. For login and sign-in it also takes the device user id from SessionManager.
 */
package app.data

import android.annotation.SuppressLint
import app.auth.ApiClient
import app.auth.SessionManager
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
import com.mivotor.location.tracker.ui.main.geofence.settings.ZoneSettings
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class TrackerRepository(
    apiClient: ApiClient,
    private val sessionManager: SessionManager
) {

    /**
     * The service is fetched once at construction and reused by every call.
     */
    private val api = apiClient.apiService()

    /**
     * true maps to metric and false to imperial; no other unit value can be sent from here.
     */
    suspend fun updateUnits(kilometers: Boolean) =
        api.updateUnits(UpdateUnitRequest(if (kilometers) "metric" else "imperial"))

    suspend fun updateZoneSettings(zoneId: Long, newZoneSettings: ZoneSettings) =
        api.updateZoneNotifications(zoneId, newZoneSettings.toUpdateRequest())

    /**
     * Coordinates are narrowed from Double to Float; near 50 degrees one Float step is about 4e-6
     * degrees, so finer digits are lost.
     */
    suspend fun sendSos(
        latitude: Double,
        longitude: Double,
        place: String,
        startedTime: String,
        identifier: String
    ) = api.sendSos(
        SosRequest(
            place = place,
            latitude = latitude.toFloat(),
            longitude = longitude.toFloat(),
            identifier = identifier,
            startedTime = startedTime
        )
    )

    /**
     * The request carries only the name.
     */
    suspend fun createCircle(circleName: String) =
        api.createCircle(
            CreateCircleRequest(
                name = circleName
            )
        )

    /**
     * New zones are always created with both entrance and exit notifications on;
     * updateZoneSettings changes them afterwards.
     */
    suspend fun createGeoZone(name: String, place: String, lat: Float, lon: Float, radius: Long) =
        api.createGeoZone(
            GeoZoneCreateRequest(
                name = name,
                place = place,
                latitude = lat,
                longitude = lon,
                radius = radius,
                isEntranceNotifEnabled = true,
                isExitNotifEnabled = true
            )
        )

    suspend fun deleteCircle(id: Long) =
        api.deleteCircle(id)

    suspend fun deleteAccount() =
        api.deleteUser()

    suspend fun deleteGeoZone(id: Long) =
        api.deleteZone(id)

    /**
     * Unlike the other methods this is not suspend; it hands downloadAvatar's result straight back
     * to the caller.
     */
    fun getAvatar(avatarUrl: String) =
        api.downloadAvatar(avatarUrl)

    suspend fun getCircles() =
        api.getCircles()

    suspend fun getGeoZones() =
        api.getGeoZones()

    suspend fun getGeofenceHistory(userId: Long, month: Int, year: Int) =
        api.getGeofenceTotalHistory(userId, month, year)

    suspend fun lookupIpInfo(accessKey: String) =
        api.getLocationByIpStack(accessKey)

    suspend fun getUserProfile() =
        api.getProfile()

    suspend fun getLocationHistory(userId: Long, month: Int, year: Int) =
        api.getTotalLocationHistory(userId, month, year)

    /**
     * Looks the zone up by id through getZoneMembers.
     */
    suspend fun getGeoZone(id: Long) =
        api.getZoneMembers(id)

    suspend fun joinCircle(code: Long) =
        api.joinCircle(JoinCircleRequest(code))

    /**
     * Takes the user id from the same SessionManager call that signInWithToken uses.
     */
    suspend fun authenticateDevice() =
        api.login(
            AuthRequest(
                userId = sessionManager.getOrCreateUserId(),
                fcmToken = "123123"
            )
        )

    /**
     * Named arguments keep the two Long ids from being swapped: circleId goes as its own argument
     * and memberId inside the request body.
     */
    suspend fun removeMember(memberId: Long, circleId: Long) =
        api.removeMemberFromCircle(
            circleId = circleId,
            body = RemoveMemberRequest(memberId = memberId)
        )

    /**
     * No locale or time zone is set, so the device defaults apply and the server receives local
     * wall-clock time with no offset.
     */
    @SuppressLint("SimpleDateFormat")
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * createdAt defaults to the moment of the call, in epoch milliseconds, and is turned into the
     * dateFormat string before sending.
     */
    suspend fun uploadLocation(
        place: String,
        latitude: Float,
        longitude: Float,
        createdAt: Long = System.currentTimeMillis()
    ) = api.sendLocation(
        Location(
            place = place,
            latitude = latitude,
            longitude = longitude,
            createdAt = dateFormat.format(Date(createdAt))
        )
    )

    suspend fun signInWithToken(signInIdToken: String) =
        api.signIn(
            AuthSignInRequest(
                userId = sessionManager.getOrCreateUserId(),
                idToken = signInIdToken
            )
        )

    /**
     * date and identifier are passed through as given; they are not run through dateFormat.
     */
    suspend fun stopSos(date: String, identifier: String) =
        api.stopSos(
            StopSosRequest(
                date = date,
                identifier = identifier
            )
        )

    // Multipart form part "image" with file name "avatar"
    suspend fun uploadAvatar(bytes: ByteArray) =
        api.updateAvatar(
            MultipartBody.Part.createFormData(
                "image",
                "avatar",
                bytes.toRequestBody("image/*".toMediaType())
            )
        )

    /**
     * The battery value is sent as given; no range is enforced here.
     */
    suspend fun updateBattery(battery: Double) =
        api.updateBattery(BatteryUpdateRequest(battery))

    suspend fun updateName(name: String) =
        api.updateName(UpdateNameRequest(name))

    suspend fun renameCircle(id: Long, newName: String) =
        api.updateCircleName(id, CircleUpdateNameRequest(newName))

    suspend fun updateFcmToken(fcmToken: String) =
        api.updateFcm(UpdateFCMRequest(fcmToken))

    /**
     * Arguments go to UpdateGeoZoneRequest by position, so their order must match its constructor:
     * name, place, latitude, longitude, radius.
     */
    suspend fun updateGeoZone(
        id: Long,
        name: String,
        place: String,
        lat: Float,
        lon: Float,
        radius: Long
    ) =
        api.updateGeoZone(
            id,
            UpdateGeoZoneRequest(
                name,
                place,
                lat,
                lon,
                radius
            )
        )


}
