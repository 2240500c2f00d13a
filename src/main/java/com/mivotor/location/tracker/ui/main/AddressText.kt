/*
 * Holds an address string with its coordinates and a zone-intersection flag.
 */
package com.mivotor.location.tracker.ui.main

import com.google.android.gms.maps.model.LatLng

data class AddressText(
    val value: String,
    val latLng: LatLng,
    val zoneIntersects: Boolean,
)
