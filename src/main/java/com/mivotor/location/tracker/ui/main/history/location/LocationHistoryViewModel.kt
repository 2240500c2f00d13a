/*
 * Holds the places for one member and one day, which LocationHistoryFragment observes. Unlike
 * HistoryViewModel, it keeps the old list until the new one arrives. When the request fails or the
 * day is missing, it publishes an empty list rather than null.
 */
package com.mivotor.location.tracker.ui.main.history.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.TrackerRepository
import app.data.getErrorMessage
import app.data.getOrNull
import app.data.isSuccessful
import com.mivotor.location.tracker.data.responses.history.LocationHistoryModel
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

class LocationHistoryViewModel(
    private val repository: TrackerRepository
) : ViewModel() {

    private val placesData = MutableLiveData<List<LocationHistoryModel>>()
    val places: LiveData<List<LocationHistoryModel>> = placesData
    private var loadJob: Job? = null

    // The places the user was at on the day; the backend answers for the whole month, by "yyyy-MM-dd"
    fun load(userId: Long, day: Int, month: Int, year: Int) {
        // Cancels the earlier day's request so its answer can't arrive after the new one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val result = repository.getLocationHistory(userId, month, year)
            Logger.log("location history success ${result.isSuccessful}, with error ${result.getErrorMessage()}")
            // Day 5 of month 3 reads the key ending "-03-05". Any failure or missing day gives an
            // empty list, which the fragment shows as its empty state.
            placesData.value = result.getOrNull()?.get(LocalDate.of(year, month, day).toString())?.items ?: emptyList()
        }
    }
}
