/*
 * Provides map helpers: a haversine distance, a circle-overlap check built on that distance, a
 * reverse-geocoding lookup that falls back to coordinate text, and a marker-icon helper that draws
 * a vector drawable into a bitmap.
 */
package com.mivotor.location.tracker.ui.main

import android.content.Context
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle as MapCircle
import com.google.android.gms.maps.model.MarkerOptions
import app.util.BitmapHelper

// Haversine distance in meters, using the equatorial earth radius
fun distanceMeters(
    latlng1: LatLng,
    latlng2: LatLng
): Double {
    // For example, two equator points one degree of longitude apart give c = π/180, which is about
    // 111,319 m.
    val earthRadius = 6378137

    val lat1 = latlng1.latitude.toRadians()
    val lng1 = latlng1.longitude.toRadians()
    val lat2 = latlng2.latitude.toRadians()
    val lng2 = latlng2.longitude.toRadians()

    val sindLat = sin((lat2 - lat1) / 2)
    val sindLng = sin((lng2 - lng1) / 2)

    val a = sindLat.pow(2) +
            (sindLng.pow(2) * cos(lat1) * cos(lat2))

    // c is the central angle in radians, and multiplying it by the radius gives the arc length.
    val c = 2 * asin(sqrt(a))

    return (earthRadius * c)
}

fun Geocoder.getAddressText(lat: Double, lng: Double): String {
    return getAddress(LatLng(lat, lng))
}

fun Geocoder.getAddress(latLng: LatLng): String {
    return try {
        val listAddresses =
            getFromLocation(latLng.latitude, latLng.longitude, 1)
        // Only the first line of the first result is used. A null list, an empty list or a null
        // line falls back to LatLng.toString(), and so does an IOException.
        listAddresses?.firstOrNull()?.getAddressLine(0) ?: latLng.toString()
    } catch (e: IOException) {
        latLng.toString()
    }
}

fun Double.toRadians(): Double {
    return this * PI / 180
}

fun MapCircle.isWithinRadius(otherCenter: LatLng, otherRadius: Double): Boolean {
    // Circles touch or overlap when the distance between their centres is at most the sum of their
    // radii. With radii of 100 m and 50 m, 150 m counts but 151 m does not.
    val maxDistance = radius + otherRadius
    return distanceMeters(
        center,
        otherCenter
    ) <= maxDistance
}

fun MarkerOptions.applyVectorIcon(context: Context, vectorDrawable: Int): MarkerOptions {
    this.icon(
        BitmapDescriptorFactory.fromBitmap(
            BitmapHelper.vectorToBitmap(
                context,
                vectorDrawable
            )
        )
    )
    // Returns the same builder so the call can be chained.
    return this
}
