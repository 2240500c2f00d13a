/*
 * Matches zone overlays whose coordinates exactly equal a given LatLng.
 */
package com.mivotor.location.tracker.ui.main

import com.google.android.gms.maps.model.LatLng

internal class SameLatLngPredicate(private val latLng: LatLng) : (MapViewModel.ZoneOverlay) -> Boolean {

    override fun invoke(it: MapViewModel.ZoneOverlay): Boolean {
        // An overlay with a null latLng never matches. Doubles are compared exactly, with no
        // tolerance.
        return it.latLng?.latitude == latLng.latitude && it.latLng?.longitude == latLng.longitude
    }
}
