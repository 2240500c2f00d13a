/*
 * Keeps a Google map in step with the device location, the members of a selected circle and the
 * user's geo zones, and lets the user place or edit one pending zone. Fused location results flow
 * through handleLocation, whose reaction depends on the MainTab last passed to setDestination; in
 * ADD_NEW_ZONE mode, long clicks on the map move the pending zone. Saved zones live in
 * zoneOverlays and the pending one in newZone, and each ZoneOverlay adds and removes its own
 * marker, circle and radius line on the shared map. Member markers are built on an IO coroutine
 * and swapped in on the main thread. onMapReady must run before anything appears, since calls made
 * through map do nothing while it is null.
 */
package com.mivotor.location.tracker.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.location.Geocoder
import android.location.Location
import android.media.ThumbnailUtils
import android.os.Looper
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.maps.android.SphericalUtil
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.data.models.CircleWithMembers
import com.mivotor.location.tracker.data.models.GeoZone
import com.mivotor.location.tracker.data.responses.UserProfile
import app.data.TrackerRepository
import app.data.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.ResponseBody
import retrofit2.Response
import app.util.BitmapHelper
import app.util.circleCrop
import app.util.toPx
import java.util.Locale

/**
 * The lint suppression silences the warning about keeping a Context in this ViewModel. The Context
 * feeds the location client, the geocoder, drawables and colors.
 */
@SuppressLint("StaticFieldLeak")
class MapViewModel(
    private val context: Context,
    private val repository: TrackerRepository,
    private val usersRepository: UserRepository
) : ViewModel() {

    /**
     * Updates are registered on it from init and removed from it in onCleared.
     */
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * Set only by onMapReady, and null until then.
     */
    var map: GoogleMap? = null
        private set
    /**
     * Marker for the device's own position, replaced on each drawCurrentLocationMarker call.
     */
    private var currentLocationMarker: Marker? = null
    /**
     * Written by each location result and by requestCurrentLocation, and read by
     * drawCurrentLocationMarker.
     */
    var lastLocation: Location? = null

    /**
     * Circle whose members are drawn, set by onCircleSelected.
     */
    private var selectedCircle: CircleWithMembers? = null
    /**
     * Pending zone being placed or edited. Its latLng stays null until a location or a map click
     * places it, and its radius starts at 50 metres.
     */
    private var newZone = ZoneOverlay()
    /**
     * Overlays of saved zones, replaced as a whole by setGeoZones. editZone removes the zone being
     * edited, so that zone is neither drawn twice nor tested against itself.
     */
    private var zoneOverlays: MutableList<ZoneOverlay> = ArrayList()
    /**
     * Markers now shown for circle members. The signed-in user never gets one here, because
     * drawUserMarker returns null for them.
     */
    private var memberMarkers: List<Marker> = ArrayList()
    /**
     * The last member-drawing job. Each new job joins it first, so two runs never write
     * memberMarkers out of order.
     */
    private var markersJob: Job? = null
    /**
     * Assigned in startLocationUpdates before the permission check, so onCleared can always pass
     * it on.
     */
    private lateinit var currentLocationCallback: LocationCallback
    private val geocoder: Geocoder = Geocoder(context, Locale.getDefault())

    private var destination: MainTab = MainTab.CIRCLES

    /**
     * Address, position and overlap flag of the pending zone, set by updateNewZone.
     */
    val addressText = MutableLiveData<AddressText>()
    /**
     * Each marker drawUserMarker created, keyed by profile, so onSosUser can find a user's marker
     * and replace it.
     */
    private val userMarkers = mutableMapOf<UserProfile, Marker>()
    /**
     * Ids of users in SOS state. Their markers get the alert background.
     */
    private val sosUserIds = hashSetOf<Long>()
    /**
     * True on the circles and zones tabs and false on the add-zone and history tabs. It is posted
     * with postValue, so observers see it later.
     */
    val zoneMode = MutableLiveData<Boolean>(true)

    init {
        startLocationUpdates()
    }

    /**
     * Zoom 18 is used for placing a zone. The pending zone moves to the same point.
     */
    private fun centerOnLocation(location: Location) {
        map?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    location.latitude,
                    location.longitude
                ), 18f
            )
        )
        updateNewZone(LatLng(location.latitude, location.longitude))
    }

    /**
     * Clears the pending zone and forgets its position before asking for the last known location.
     * If that location is null, the zone stays unplaced, and handleLocation will centre it on the
     * next update.
     */
    @SuppressLint("MissingPermission")
    private fun centerOnLastLocation() {
        newZone.clear()
        newZone.latLng = null
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location: Location? ->
                if (location == null) return@addOnSuccessListener
                map?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            location.latitude,
                            location.longitude
                        ), 18f
                    )
                )
                updateNewZone(LatLng(location.latitude, location.longitude))
            }
    }

    /**
     * On the circles and zones tabs, each update re-centres at zoom 13 and redraws the own marker.
     * On the add-zone tab, the map follows the device only while newZone has no position, so a pin
     * the user placed stays put. Other tabs only record the location.
     */
    private fun handleLocation(location: Location) {
        lastLocation = location

        when (destination) {
            MainTab.CIRCLES, MainTab.ZONES -> {
                map?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            location.latitude,
                            location.longitude
                        ), 13f
                    )
                )
                drawCurrentLocationMarker()
            }
            MainTab.ADD_NEW_ZONE -> {
                // until the user places the zone
                if (newZone.latLng == null) centerOnLocation(location)
            }
            else -> {}
        }
    }

    /**
     * Reached only through the long-click listener set in onMapReady. It is ignored outside the
     * add-zone tab.
     */
    private fun handleMapClick(latLng: LatLng) {
        if (destination == MainTab.ADD_NEW_ZONE) {
            updateNewZone(latLng)
        }
    }

    /**
     * Uses the default LocationRequest settings. Without either location permission no updates are
     * requested, and only a warning is logged. Every location in a batch is handled in order, so
     * the last one sets lastLocation.
     */
    private fun startLocationUpdates() {
        val request = LocationRequest.create()
        currentLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                Logger.debug("onLocationResult $locationResult")
                locationResult.locations.forEach { location ->
                    location?.let {
                        handleLocation(it)
                    }
                }
            }
        }
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Logger.w("no gps permissions!")
        } else {
            fusedLocationClient.requestLocationUpdates(
                request,
                currentLocationCallback,
                Looper.getMainLooper()
            )
        }
    }

    /**
     * All overlays are cleared before any is drawn, because draw adds new map objects without
     * removing the old ones.
     */
    private fun redrawZones() {
        zoneOverlays.forEach {
            it.clear()
        }
        zoneOverlays.forEach {
            it.draw()
        }
    }

    /**
     * Removes what is drawn but keeps the zone positions, radii and the memberMarkers list, so
     * redrawZones can restore the zones afterwards.
     */
    private fun clearOverlays() {
        zoneOverlays.forEach {
            it.clear()
        }
        newZone.clear()
        currentLocationMarker?.remove()
        memberMarkers.forEach {
            Logger.debug("deleting marker $it")
            it.remove()
        }
    }

    /**
     * Redraws the pending zone with its radius line, tests it for overlap and publishes its
     * address. For example, a saved zone of radius 50 whose centre is 80 m away overlaps a new
     * zone of radius 50, since 80 <= 100, so the pin, circle and line take the error colors.
     * Circles that just touch count as overlapping. Saved zones with a null latLng are never
     * counted.
     */
    private fun updateNewZone(latLng: LatLng) {
        newZone.clear()
        newZone.latLng = latLng

        // Worked out from the zones themselves, as the drawn circles exist only on a loaded map
        val hasIntersect = zoneOverlays.any {
            it.latLng?.let { center ->
                distanceMeters(center, latLng) <= it.radius + newZone.radius
            } ?: false
        }
        newZone.draw(hasIntersect, drawRadius = true)
        Logger.instance.debug("new zone intersects any? $hasIntersect")
        val address = geocoder.getAddress(latLng)
        // Assigning value on MutableLiveData requires the main thread, so this method must be
        // called there.
        this.addressText.value = AddressText(address, latLng, hasIntersect)
    }

    /**
     * Removes the shown markers at once, then builds new ones on IO after the previous job ends.
     * Members without a last location are skipped.
     */
    private fun drawMemberMarkers() {
        memberMarkers.forEach {
            it.remove()
        }
        val previous = markersJob
        markersJob = viewModelScope.launch(Dispatchers.IO) {
            // Waiting here means the memberMarkers list replaced below is the one the previous job
            // stored.
            previous?.join()
            val markers = (selectedCircle?.members ?: emptyList<UserProfile>()).filter {
                it.lastLocation != null
            }.mapNotNull {
                drawUserMarker(map, it)
            }.toMutableList()
            withContext(Dispatchers.Main) {
                // the markers of a circle selected before, drawn after they were removed above
                memberMarkers.forEach { it.remove() }
                memberMarkers = markers
            }
        }
    }

    /**
     * The old marker is removed even when nothing new can be drawn, so a missing map or location
     * leaves no own marker. The anchor centres the icon on the position.
     */
    private fun drawCurrentLocationMarker() {
        currentLocationMarker?.remove()
        Logger.debug("location $lastLocation")
        if (map != null && lastLocation != null) {
            currentLocationMarker = map?.addMarker(
                MarkerOptions()
                    .position(LatLng(lastLocation!!.latitude, lastLocation!!.longitude))
                    .applyVectorIcon(
                        context,
                        R.drawable.ic_current_location
                    )
                    .anchor(0.5f, 0.5f)
            )
        }
    }

    /**
     * Returns null for the signed-in user. Otherwise it fetches the avatar with a blocking execute
     * on the calling IO thread. Any exception, failed response or empty body falls back to the
     * default account icon. Either image is 48.toPx square, and it is laid over a background
     * chosen by SOS state. The marker is added on the main thread and recorded in userMarkers.
     */
    private suspend fun drawUserMarker(map: GoogleMap?, user: UserProfile): Marker? {
        return if (usersRepository.getUserId() == user.id) {
            null
        } else {
            var response: Response<ResponseBody>? = null
            // An empty path means no request is made, and the default icon is used.
            if (user.avatarRelPath.isNotEmpty()) {
                try {
                    response = repository.getAvatar(user.avatarRelPath).execute()
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
            val body = response?.body()
            val bitmap = if (response != null && response.isSuccessful && body != null) {
                val bytes = body.bytes()
                // extractThumbnail scales and centre-crops the decoded image to the requested
                // square before it is cut to a circle.
                ThumbnailUtils.extractThumbnail(
                    BitmapFactory.decodeByteArray(
                        bytes,
                        0,
                        bytes.size
                    ),
                    48.toPx,
                    48.toPx
                ).circleCrop()
            } else {
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_baseline_account_circle_24
                )!!.toBitmap(
                    48.toPx,
                    48.toPx
                )
            }
            val isSosUser = sosUserIds.any { it == user.id }
            val background = if (isSosUser) {
                R.drawable.bg_user_marker_alert
            } else {
                R.drawable.bg_user_marker
            }
            val backgroundBitmap = BitmapHelper.vectorToBitmap(context, background)
            val combined = BitmapHelper.overlay(backgroundBitmap, bitmap)

            // DrawUserMarkerCoroutine runs on Dispatchers.Main, and its result is the new marker
            // or null.
            val newMarker = withContext(
                Dispatchers.Main,
                DrawUserMarkerCoroutine(
                    map,
                    combined,
                    user
                )
            )
            if (newMarker != null) {
                Logger.debug("new marker $newMarker")
                userMarkers[user] = newMarker
                newMarker
            } else {
                null
            }
        }
    }


    /**
     * Asks for one high-accuracy fix. Without either location permission nothing happens, and a
     * null result is ignored. The camera then animates to the default zoom of zoomTo.
     */
    fun requestCurrentLocation() {
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
        } else {
            fusedLocationClient.getCurrentLocation(
                Priority.PRIORITY_HIGH_ACCURACY,
                CancellationTokenSource().token
            ).addOnSuccessListener {
                if (it == null) return@addOnSuccessListener
                lastLocation = it
                drawCurrentLocationMarker()
                zoomTo(LatLng(it.latitude, it.longitude))
            }
        }
    }

    /**
     * Set operations make repeated calls harmless: enabling an id twice keeps it once. Only the
     * user's existing marker is redrawn. The new marker replaces the old one at the same index of
     * memberMarkers, and the old one is removed on the main thread.
     */
    fun onSosUser(userId: Long, sosEnabled: Boolean) {
        if (sosEnabled) {
            sosUserIds += userId
        } else {
            sosUserIds -= userId
        }
        // Several profiles may share an id. The one latest in the map's insertion order is used.
        val user = userMarkers.keys.lastOrNull {
            it.id == userId
        }
        if (user != null) {
            val oldMarker = userMarkers[user]
            viewModelScope.launch(Dispatchers.IO) {
                val marker = drawUserMarker(map, user) ?: return@launch
                withContext(Dispatchers.Main) {
                    oldMarker?.remove()
                    memberMarkers = memberMarkers.map { if (it == oldMarker) marker else it }
                }
            }
        }
    }

    /**
     * Replaces the selected circle and redraws its members' markers.
     */
    fun onCircleSelected(circleWithMembers: CircleWithMembers) {
        selectedCircle = circleWithMembers
        drawMemberMarkers()
    }


    /**
     * Draws one zone as a pin, a filled circle and an optional dashed radius line. latLng and
     * radius are plain data. Each draw adds new map objects and overwrites the references to the
     * earlier ones, so clear must come before a redraw.
     */
    inner class ZoneOverlay(
        private var currentMarker: Marker? = null,
        currentCircle: Circle? = null,
        private var currentRadiusLine: Polyline? = null,
        var latLng: LatLng? = null,
        var radius: Double = 50.0
    ) {

        var currentCircle: Circle? = currentCircle
            private set

        /**
         * Nothing is drawn while latLng is null. hasIntersect switches the pin and all colors to
         * their error variants. The circle radius is in metres.
         */
        fun draw(hasIntersect: Boolean = false, drawRadius: Boolean = false) {
            val latLng = latLng ?: return
            val dash = Dash(10.toPx.toFloat())
            val gap = Gap(5.toPx.toFloat())
            currentMarker = map?.addMarker(
                latLng.let {
                    MarkerOptions()
                        .position(it)
                        .applyVectorIcon(
                            context,
                            if (hasIntersect) {
                                R.drawable.ic_pin_red
                            } else {
                                R.drawable.ic_pin
                            }
                        )
                        .anchor(0.5f, 0.5f)
                }
            )

            currentCircle = map?.addCircle(
                CircleOptions()
                    .center(latLng)
                    .fillColor(
                        context.getColor(
                            if (hasIntersect) {
                                R.color.error_overlay
                            } else {
                                R.color.primary_overlay
                            }
                        )
                    )
                    .strokeColor(
                        context.getColor(
                            if (hasIntersect) {
                                R.color.error
                            } else {
                                R.color.primary
                            }
                        )
                    )
                    .radius(radius)
            )
            // Point lying radius metres due east of the centre (heading 90 degrees), where the
            // radius line ends. It is computed even when the line is not drawn.
            val innerCircleEdge = SphericalUtil.computeOffset(latLng, radius, 90.0)
            if (drawRadius) {
                currentRadiusLine = map?.addPolyline(
                    PolylineOptions()
                        .add(latLng)
                        .add(innerCircleEdge)
                        .color(
                            context.getColor(
                                if (hasIntersect) {
                                    R.color.error
                                } else {
                                    R.color.primary
                                }
                            )
                        )
                        .pattern(listOf(gap, dash))
                        .width(2f)
                )
            }
        }

        /**
         * Removes the drawn objects but keeps latLng and radius, so draw can put the zone back.
         */
        fun clear() {
            currentMarker?.remove()
            currentCircle?.remove()
            currentRadiusLine?.remove()
        }
    }

    /**
     * Only long clicks are routed to handleMapClick.
     */
    fun onMapReady(value: GoogleMap?) {
        map = value
        map?.setOnMapLongClickListener {
            handleMapClick(it)
        }
    }

    /**
     * The pending zone is cleared on every tab except add-zone, where centerOnLastLocation resets
     * it instead. Circles and zones redraw the saved zones and the own marker.
     */
    fun setDestination(newDestination: MainTab) {
        destination = newDestination
        when (destination) {
            MainTab.CIRCLES -> {
                zoneMode.postValue(true)
                drawCurrentLocationMarker()
                redrawZones()
            }
            MainTab.ZONES -> {
                redrawZones()
                drawCurrentLocationMarker()
                zoneMode.postValue(true)
            }
            MainTab.ADD_NEW_ZONE -> {
                centerOnLastLocation()
                zoneMode.postValue(false)
            }
            MainTab.LOCATION_HISTORY -> {
                zoneMode.postValue(false)
            }
            else -> {}
        }
        if (destination != MainTab.ADD_NEW_ZONE) {
            newZone.clear()
        }
    }

    /**
     * The radius returns to 50 first, so a null zone starts a fresh zone with the default. For an
     * existing zone, everything is cleared, and its overlay is dropped so it is neither drawn
     * twice nor tested against itself. newZone is then placed at its centre and radius, and the
     * remaining zones are redrawn.
     */
    fun editZone(editableZone: GeoZone?) {
        newZone.radius = 50.0
        if (editableZone != null) {
            clearOverlays()
            newZone.radius = editableZone.radius.toDouble()
            val latLng = LatLng(
                editableZone.latitude.toDouble(),
                editableZone.longitude.toDouble()
            )
            // Drops each overlay that SameLatLngPredicate matches against the zone's position. The
            // result says whether any was removed.
            val removed = zoneOverlays.removeIf(SameLatLngPredicate(latLng))
            Logger.debug("editable zone remove? $removed")
            updateNewZone(latLng)
            redrawZones()
        }
    }

    /**
     * Old drawings are cleared before the list is replaced, since the old overlays cannot be
     * reached afterwards.
     */
    fun setGeoZones(geoZones: List<GeoZone>) {
        zoneOverlays.forEach {
            it.clear()
        }
        zoneOverlays = geoZones.map {
            ZoneOverlay(latLng = LatLng(it.latitude.toDouble(), it.longitude.toDouble()), radius = it.radius.toDouble())
        }.toMutableList()
        redrawZones()
        drawCurrentLocationMarker()
    }

    fun zoomTo(latLng: LatLng, zoom: Float = 15.5f) {
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
    }

    /**
     * A null location is ignored.
     */
    fun onMemberLocation(memberLastLocation: com.mivotor.location.tracker.data.models.Location?) {
        if (memberLastLocation != null) {
            zoomTo(memberLastLocation.toLatLng())
        }
    }

    /**
     * Stops the updates registered from init.
     */
    override fun onCleared() {
        fusedLocationClient.removeLocationUpdates(currentLocationCallback)
    }

    /**
     * For example, 120f sets the radius to 120.0. If the zone is placed, it is redrawn, re-tested
     * for overlap and geocoded again. Otherwise the value is only stored for the next placement.
     * editZone resets the radius to 50.
     */
    fun setZoneRadius(value: Float) {
        newZone.radius = value.toDouble()
        newZone.latLng?.let {
            updateNewZone(it)
        }
    }
}
