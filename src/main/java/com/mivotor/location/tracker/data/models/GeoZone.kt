/*
 * Geographic zone, a named place with a center point and a radius, that Moshi decodes from JSON
 * and that is Parcelable so it can travel in bundles and intents.
 */
package com.mivotor.location.tracker.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class GeoZone(
    @Json(name = "id") var id: Long,
    @Json(name = "name") var name: String,
    @Json(name = "place") var place: String,
    @Json(name = "latitude") var latitude: Float,
    @Json(name = "longitude") var longitude: Float,
    @Json(name = "radius") var radius: Long,
) : Parcelable {

    /**
     * Field order must match writeToParcel: id, name, place, latitude, longitude, radius. Name and
     * place are always written non-null, so the !! reads hold for parcels this class wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(place)
        parcel.writeFloat(latitude)
        parcel.writeFloat(longitude)
        parcel.writeLong(radius)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which the Parcelable framework requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeoZone> {
            override fun createFromParcel(parcel: Parcel): GeoZone {
                return GeoZone(parcel)
            }

            override fun newArray(size: Int): Array<GeoZone?> {
                return arrayOfNulls(size)
            }
        }
    }
}
