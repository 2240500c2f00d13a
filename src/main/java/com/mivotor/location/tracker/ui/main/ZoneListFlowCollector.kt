package com.mivotor.location.tracker.ui.main

import com.mivotor.location.tracker.data.models.GeoZone
import kotlinx.coroutines.flow.FlowCollector

internal class ZoneListFlowCollector(private val targetViewModel: MapViewModel) : FlowCollector<List<GeoZone>> {

    /**
     * Every emitted list reaches the view model unchanged, including an empty one.
     */
    override suspend fun emit(value: List<GeoZone>) = applyZoneList(value)

    // Forwards each collected zone list to the view model
    suspend fun applyZoneList(list: List<GeoZone>) {
        targetViewModel.setZoneList(list)
    }
}
