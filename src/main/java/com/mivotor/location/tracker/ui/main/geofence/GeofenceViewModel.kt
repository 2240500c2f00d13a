/*
 * Holds the zone list as a state flow and runs loading and deleting against the repository in
 * viewModelScope. A delete takes the zone out of the list at once. On success it reloads from the
 * repository; on failure it puts the zone back.
 */
package com.mivotor.location.tracker.ui.main.geofence

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.AmplitudeHelper
import app.data.TrackerRepository
import app.data.getOrNull
import app.data.isSuccessful
import com.mivotor.location.tracker.data.models.GeoZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger

class GeofenceViewModel(
    private val repository: TrackerRepository,
    private val amplitudeHelper: AmplitudeHelper
) : ViewModel() {
    private val zonesState = MutableStateFlow<List<GeoZone>>(emptyList())
    val zones = zonesState.asStateFlow()
    private var loadJob: Job? = null
    /**
     * Keyed by zone id, so a second delete of the same zone is ignored while the first is still
     * running.
     */
    private var deleteJobs = mutableMapOf<Long, Job>()

    fun deleteZone(position: Int) {
        zones.value.getOrNull(position)?.let { zone ->
            val id = zone.id
            if (deleteJobs[id] == null || deleteJobs[id]?.isActive == false) {
                deleteJobs[id] = viewModelScope.launch {
                    val value = zonesState.value.toMutableList()
                    val zoneItem = value.removeAt(position)
                    // Emit a copy so that restoring the item later is seen as a new state
                    zonesState.emit(value.toList())
                    val result = repository.deleteGeoZone(id)
                    if (!result.isSuccessful) {
                        try {
                            // The zone goes back at its old position. If the list has shrunk so
                            // that the position is past the end, add throws and the zone is
                            // appended instead. For example, position 4 with 3 items left puts it
                            // at index 3.
                            value.add(position, zoneItem)
                        } catch (e: Exception) {
                            value.add(zoneItem)
                            Logger.error(e)
                        } finally {
                            zonesState.emit(value)
                        }
                    } else getGeoZones()
                }
            }
        }
    }

    fun getGeoZones() {
        if (loadJob == null || loadJob?.isActive == false) {
            loadJob = viewModelScope.launch {
                val result = repository.getGeoZones()
                // A failed load returns without emitting, so the previous list stays shown.
                val list = result.getOrNull() ?: return@launch
                zonesState.emit(list)
                amplitudeHelper.trackZoneCount(list.size)
            }
        }
    }
}
