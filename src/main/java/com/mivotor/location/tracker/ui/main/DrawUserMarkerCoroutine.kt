/*
 * Places one map marker for a profile, drawn with the supplied bitmap, as a suspend function of a
 * coroutine scope.
 */
package com.mivotor.location.tracker.ui.main

import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.mivotor.location.tracker.data.responses.UserProfile
import kotlinx.coroutines.CoroutineScope

// Adds the user's marker at their last known location; null when the map is not ready
internal class DrawUserMarkerCoroutine(
    private val mMap: GoogleMap?,
    private val iconBitmap: Bitmap,
    private val profile: UserProfile,
) : suspend (CoroutineScope) -> Marker? {

    /**
     * The scope argument is unused. profile.lastLocation must be non-null, or the !! throws
     * NullPointerException. That check only runs when mMap is non-null, because the safe call
     * skips building the options.
     */
    override suspend fun invoke(scope: CoroutineScope): Marker? =
        mMap?.addMarker(
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
                .position(profile.lastLocation!!.toLatLng())
        )
}
