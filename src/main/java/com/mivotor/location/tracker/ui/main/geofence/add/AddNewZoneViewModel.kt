/*
 * Saves a geofence zone through the repository, either updating the zone last passed to
 * setCurrentZone or creating a new one when none is set. Each save runs in viewModelScope and logs
 * the result. A create also sends a geozones_create_result analytics event for success and for
 * failure. On success either path calls clear on zoneEvents on the main dispatcher.
 */
package com.mivotor.location.tracker.ui.main.geofence.add

import analytics2.AmplitudeHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.TrackerRepository
import app.data.getErrorMessage
import app.data.getOrNull
import app.data.isSuccessful
import app.util.SingleLiveEvent
import com.mivotor.location.tracker.data.models.GeoZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

internal class AddNewZoneViewModel(
    private val repository: TrackerRepository,
    private val amplitudeHelper: AmplitudeHelper,
) : ViewModel() {
    /**
     * Touched only from the main dispatcher after a successful create or update; failures never
     * reach it.
     */
    val zoneEvents = SingleLiveEvent<Unit>()
    /**
     * Null selects create mode in saveZone; a non-null zone supplies the id for an update.
     */
    private var currentZone: GeoZone? = null

    private fun createNewZone(
        zoneName: String,
        address: String,
        radiusInMeters: Long,
        lat: Float,
        lng: Float,
    ) {
        viewModelScope.launch {
            // The repository takes coordinates before the radius, unlike this method's parameter
            // order.
            val response = repository.createGeoZone(zoneName, address, lat, lng, radiusInMeters)
            Logger.i("create zones success ${response.isSuccessful}, with error ${response.getErrorMessage()}")
            if (response.isSuccessful) {
                val zone = response.getOrNull()!!
                // The success payload is built from the zone the server returned, not from the
                // arguments sent.
                amplitudeHelper.sendEvent("geozones_create_result") {
                    put("success", true)
                    put("geozone_id", zone.id)
                    put("radius", zone.radius)
                    put("coordinates", "${zone.latitude}, ${zone.longitude}")
                }
                withContext(Dispatchers.Main) {
                    zoneEvents.clear()
                }
            } else {
                // A failed create reports only the flag, with no zone details.
                amplitudeHelper.sendEvent("geozones_create_result") {
                    put("success", false)
                }
            }
        }
    }

    private fun updateZone(
        zoneId: Long,
        zoneName: String,
        address: String,
        radiusInMeters: Long,
        lat: Float,
        lng: Float,
    ) {
        viewModelScope.launch {
            val response = repository.updateGeoZone(
                zoneId, zoneName, address, lat, lng, radiusInMeters
            )
            Logger.i("update zones success ${response.isSuccessful}, with error ${response.getErrorMessage()}")
            // A failed update is only logged, with no analytics event and no zoneEvents call.
            if (response.isSuccessful)
                withContext(Dispatchers.Main) {
                    zoneEvents.clear()
                }
        }
    }

    fun saveZone(
        zoneName: String,
        address: String,
        radius: Long,
        lat: Float,
        lon: Float,
    ) {
        // updateZone returns Unit, which is non-null, so the elvis branch runs only when
        // currentZone is null.
        currentZone?.run {
            updateZone(
                id,
                zoneName,
                address,
                radius,
                lat,
                lon,
            )
        } ?: run {
            createNewZone(
                zoneName,
                address,
                radius,
                lat,
                lon,
            )
        }
    }

    /**
     * Call this before saveZone to edit a zone; passing null switches saveZone back to creating.
     */
    fun setCurrentZone(zone: GeoZone?) {
        currentZone = zone
    }

}
