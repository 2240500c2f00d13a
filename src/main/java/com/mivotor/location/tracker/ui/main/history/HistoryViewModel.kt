/*
 * Holds one member's zone history for one day, for a history screen to observe. Each load clears
 * the list, cancels any earlier request, and fetches a whole month, of which only the chosen day
 * is published.
 */
package com.mivotor.location.tracker.ui.main.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.TrackerRepository
import app.data.getErrorMessage
import app.data.getOrNull
import app.data.isSuccessful
import com.mivotor.location.tracker.data.responses.history.GeofenceHistoryModel
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

class HistoryViewModel(
    private val repository: TrackerRepository
) : ViewModel() {

    private val geofenceHistoryData = MutableLiveData<List<GeofenceHistoryModel>?>()
    val geofenceHistory: LiveData<List<GeofenceHistoryModel>?> = geofenceHistoryData
    private var loadJob: Job? = null

    // The user's zone arrivals and departures on the day; the backend answers for the whole month, by "yyyy-MM-dd"
    fun loadGeofenceHistory(userId: Long, day: Int, month: Int, year: Int) {
        // null means loading. It stays null when the request fails or the month has no entry for
        // that day.
        geofenceHistoryData.value = null
        // Cancelling the earlier request keeps a slower answer for a previous day from overwriting
        // the new day.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val result = repository.getGeofenceHistory(userId, month, year)
            Logger.log("geofence history success ${result.isSuccessful}, with error ${result.getErrorMessage()}")
            // Day 5 of month 3 looks up the key ending "-03-05". An impossible day, such as 31 in
            // month 4, makes LocalDate.of throw.
            geofenceHistoryData.value = result.getOrNull()?.get(LocalDate.of(year, month, day).toString())?.items
        }
    }
}
