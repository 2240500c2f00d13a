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
import yf.c0_2
import yf.x_2
import yf.y_2

class TrackerRepository(
    apiClient: ApiClient,
    private val sessionManager: SessionManager
) {

    private val api = apiClient.c()

    suspend fun updateUnits(kilometers: Boolean) =
        api.c(UpdateUnitRequest(if (kilometers) "metric" else "imperial"))

    suspend fun updateZoneSettings(zoneId: Long, newZoneSettings: ZoneSettings) =
        api.h(zoneId, newZoneSettings.toUpdateRequest())

    suspend fun sendSos(
        latitude: Double,
        longitude: Double,
        place: String,
        startedTime: String,
        identifier: String
    ) = api.A(
        SosRequest(
            place = place,
            latitude = latitude.toFloat(),
            longitude = longitude.toFloat(),
            userToken = identifier,
            startedAt = startedTime
        )
    )

    suspend fun createCircle(circleName: String) =
        api.C(
            CreateCircleRequest(
                circleName = circleName
            )
        )

    suspend fun createGeoZone(name: String, place: String, lat: Float, lon: Float, radius: Long) =
        api.t(
            GeoZoneCreateRequest(
                name = name,
                place = place,
                latitude = lat,
                longitude = lon,
                radius = radius,
                notifyOnEnter = true,
                notifyOnExit = true
            )
        )

    suspend fun deleteCircle(id: Long) =
        api.w(id)

    suspend fun deleteAccount() =
        api.u()

    suspend fun deleteGeoZone(id: Long) =
        api.p(id)

    fun getAvatar(avatarUrl: String) =
        api.m(avatarUrl)

    suspend fun getCircles() =
        api.x()

    suspend fun getGeoZones() =
        api.y()

    suspend fun getGeofenceHistory(userId: Long, month: Int, year: Int) =
        api.r(userId, month, year)

    suspend fun lookupIpInfo(accessKey: String) =
        api.B(accessKey)

    suspend fun getUserProfile() =
        api.f()

    suspend fun getLocationHistory(userId: Long, month: Int, year: Int) =
        api.e(userId, month, year)

    suspend fun getGeoZone(id: Long) =
        api.n(id)

    suspend fun joinCircle(code: Long) =
        api.d(JoinCircleRequest(code))

    suspend fun authenticateDevice() =
        api.j(
            AuthRequest(
                userToken = sessionManager.getOrCreateUserId(),
                appLanguage = "123123"
            )
        )

    suspend fun removeMember(memberId: Long, circleId: Long) =
        api.b(
            circleId = circleId,
            body = RemoveMemberRequest(userId = memberId)
        )

    @SuppressLint("SimpleDateFormat")
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    suspend fun uploadLocation(
        place: String,
        latitude: Float,
        longitude: Float,
        createdAt: Long = System.currentTimeMillis()
    ) = api.i(
        Location(
            place = place,
            latitude = latitude,
            longitude = longitude,
            createdAt = dateFormat.format(Date(createdAt))
        )
    )

    suspend fun signInWithToken(signInIdToken: String) =
        api.g(
            AuthSignInRequest(
                userToken = sessionManager.getOrCreateUserId(),
                signInIdToken = signInIdToken
            )
        )

    suspend fun stopSos(date: String, identifier: String) =
        api.z(
            StopSosRequest(
                startedAt = date,
                userToken = identifier
            )
        )

    // Multipart form part "image" with file name "avatar"
    suspend fun uploadAvatar(bytes: ByteArray) =
        api.v(
            y_2.c_2.c.b(
                "image",
                "avatar",
                c0_2.a_2.f(c0_2.a, x_2.e.b("image/*"), bytes, 0, 0, 12, null)
            )
        )

    suspend fun updateBattery(battery: Double) =
        api.o(BatteryUpdateRequest(battery))

    suspend fun updateName(name: String) =
        api.q(UpdateNameRequest(name))

    suspend fun renameCircle(id: Long, newName: String) =
        api.s(id, CircleUpdateNameRequest(newName))

    suspend fun updateFcmToken(fcmToken: String) =
        api.l(UpdateFCMRequest(fcmToken))

    suspend fun updateGeoZone(
        id: Long,
        name: String,
        place: String,
        lat: Float,
        lon: Float,
        radius: Long
    ) =
        api.k(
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
