/*
 * Loads a zone's notification settings from the repository and exposes them, with the zone's name,
 * address and radius, to the screen. It also tracks user edits and saves them. setZone must run
 * first: it stores the zone, fetches the settings, and keeps an untouched snapshot beside an
 * editable copy. The toggle handlers change the editable copy and compare it with the snapshot to
 * set hasChanges. save sends the editable copy under the stored zone id.
 */
package com.mivotor.location.tracker.ui.main.geofence.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.TrackerRepository
import app.data.getErrorMessage
import app.data.getOrNull
import app.data.isSuccessful
import logging.Logger
import app.util.SingleLiveEvent
import com.mivotor.location.tracker.data.models.GeoZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZoneSettingsViewModel(
    private val repository: TrackerRepository
) : ViewModel() {
    private var zone: GeoZone? = null
    private var originalSettings: ZoneSettings? = null
    private var currentSettings: ZoneSettings? = null

    private val stateData = MutableLiveData<ZoneSettings>()
    val state: LiveData<ZoneSettings> = stateData

    private val loadingData = MutableLiveData(true)
    val loading: LiveData<Boolean> = loadingData

    val zoneName = MutableLiveData<String>()
    val zoneAddress = MutableLiveData<String>()
    val zoneRadius = MutableLiveData<Long>()

    val hasChanges = MutableLiveData(false)

    val closeEvent = SingleLiveEvent<Unit>()

    private fun updateHasChanges() {
        // Before loading, both values are null, which gives false. The comparison is by value, so
        // turning entrance from false to true and back makes hasChanges false again.
        hasChanges.value = currentSettings != originalSettings
    }

    fun onEntranceToggled(isChecked: Boolean) {
        currentSettings?.isEntranceEnabled = isChecked
        updateHasChanges()
    }

    fun onExitToggled(isChecked: Boolean) {
        currentSettings?.isExitEnabled = isChecked
        updateHasChanges()
    }

    fun onMemberNotifChanged(memberId: Long, enabled: Boolean) {
        // An unknown memberId changes nothing, but hasChanges is still recomputed. The member
        // entry is edited in place.
        val notif = currentSettings?.members?.firstOrNull { it.id == memberId }
        notif?.state = enabled
        updateHasChanges()
    }

    fun save() {
        // Does nothing until setZone has stored a zone and a load has succeeded. A failed update
        // is only logged.
        val zoneId = zone?.id ?: return
        val settings = currentSettings ?: return
        viewModelScope.launch {
            val result = repository.updateZoneSettings(zoneId, settings)
            Logger.log("update notifs success ${result.isSuccessful}, with error ${result.getErrorMessage()} ")

            if (result.isSuccessful) withContext(Dispatchers.Main) {
                closeEvent.clear()
            }
        }
    }

    fun setZone(zone: GeoZone) {
        this.zone = zone
        viewModelScope.launch {
            loadingData.value = true
            val result = repository.getGeoZone(zone.id)
            Logger.log("get zone notification member setttings success ${result.isSuccessful}, with error ${result.getErrorMessage()}")
            val notifs = result.getOrNull()
            if (result.isSuccessful && notifs != null) {
                val newSettings =
                    ZoneSettings(
                        notifs.isEntranceNotifEnabled,
                        notifs.isExitNotifEnabled,
                        notifs.memberNotifs
                    )

                // The copy is edited by the user and compared with the original to detect changes
                originalSettings = newSettings.copy(members = newSettings.members.map { it.copy() })
                // The data class copy is shallow, so currentSettings shares its member list and
                // entries with the value posted to state. The snapshot gets its own copy of each
                // member, so in-place edits never reach it.
                currentSettings = newSettings.copy()

                stateData.value = newSettings
                zoneName.value = notifs.name
                zoneAddress.value = notifs.place
                zoneRadius.value = notifs.radius
            }
            loadingData.value = false
        }
    }
}
