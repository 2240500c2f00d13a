/*
 * Timestamped coordinate that Moshi decodes from JSON and that is Parcelable, with a helper that
 * turns it into a Maps LatLng.
 */
package com.mivotor.location.tracker.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json

data class Location(
    @Json(name = "place") val place: String?,
    @Json(name = "latitude") val latitude: Float,
    @Json(name = "longitude") val longitude: Float,
    @Json(name = "created_at") val createdAt: String,
) : Parcelable {
    /**
     * Place is nullable, so it is read without !!, while createdAt, always written from a non-null
     * String, is asserted non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(place)
        parcel.writeFloat(latitude)
        parcel.writeFloat(longitude)
        parcel.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(parcel)
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Widening Float to Double is exact, so the LatLng carries only the precision the Float fields
     * already held.
     */
    fun toLatLng() = LatLng(latitude.toDouble(), longitude.toDouble())
}
