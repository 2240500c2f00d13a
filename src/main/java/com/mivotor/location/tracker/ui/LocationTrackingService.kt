/*
 * onCreate puts the service in the foreground with a low-importance ongoing notification, then
 * asks the fused provider for balanced-power updates delivered on the main looper. onDestroy
 * removes that request. Each update with a location goes to onLocationUpdate, which does the
 * geocoding and the upload in the service's lifecycle scope and only logs the result. If neither
 * location permission is granted, the service stops itself right after it enters the foreground.
 */
package com.mivotor.location.tracker.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.data.TrackerRepository
import app.data.getErrorMessage
import app.data.isSuccessful
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.ui.main.getAddressText
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

// Runs in the foreground while the app shares the user's location: each fused location update
// is sent to the backend with its address
class LocationTrackingService : HiltLocationServiceBase() {

    @Inject
    lateinit var trackerRepository: TrackerRepository

    /**
     * Lazy, because the service can't act as a Context until it is attached, and that happens
     * after its properties are initialized.
     */
    private val fusedLocationClient by lazy { LocationServices.getFusedLocationProviderClient(this) }
    private val geocoder by lazy { Geocoder(this, Locale.getDefault()) }

    /**
     * Kept in a field so that the same instance can be passed to removeLocationUpdates in
     * onDestroy.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // lastLocation is the newest location in the batch. A result without one is ignored.
            locationResult.lastLocation?.let { onLocationUpdate(it) }
        }
    }

    companion object {
        private const val CHANNEL_ID = "location_tracking"
        private const val NOTIFICATION_ID = 2001
        /**
         * 5 × 60 × 1000 = 300000 ms, which is five minutes.
         */
        private const val UPDATE_INTERVAL_MS = 5 * 60 * 1000L
    }

    override fun onCreate() {
        super.onCreate()
        // Enters the foreground before checking permissions, so the notification is up even when
        // startLocationUpdates stops the service.
        startForeground(NOTIFICATION_ID, createNotification())
        startLocationUpdates()
    }

    override fun onDestroy() {
        // Stops the updates before the service goes away, so the callback no longer fires on it.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    // Sends the location with the address the geocoder finds for it (the coordinates when it finds none)
    fun onLocationUpdate(location: Location) {
        // Runs on IO because the geocoder and the upload both block. The job is cancelled with the
        // service's lifecycle, so an upload still in progress is dropped on destroy.
        lifecycleScope.launch(Dispatchers.IO) {
            val place = geocoder.getAddressText(location.latitude, location.longitude)
            val result = trackerRepository.uploadLocation(
                place,
                location.latitude.toFloat(),
                location.longitude.toFloat(),
                location.time
            )
            // A failed upload is only logged. That location is never sent again.
            Logger.log("upload location success ${result.isSuccessful}, with error ${result.getErrorMessage()}")
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Either fine or coarse permission is enough. The service stops only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            Logger.w("no location permission, nothing to track")
            stopSelf()
            return
        }
        // The interval is the interval the app asks for. The fused provider may deliver updates
        // sooner or later than that.
        val request = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, UPDATE_INTERVAL_MS).build()
        fusedLocationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
    }

    private fun createNotification(): Notification {
        // When the channel already exists, creating it again leaves it as it is, so this runs on
        // every start.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.location_tracking_channel_name))
                .build()
        )
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(getString(R.string.location_tracking_notification_title))
            .setOngoing(true)
            .build()
    }
}
