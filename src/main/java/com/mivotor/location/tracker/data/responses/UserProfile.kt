/*
 * Moshi model of a user's profile that is also Parcelable, so Android components can pass it to
 * each other. writeToParcel and Creator.createFromParcel must keep the same field order, with a
 * 0/1 int flag written in front of the optional location.
 */
package com.mivotor.location.tracker.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.mivotor.location.tracker.data.models.Location
import com.squareup.moshi.Json

data class UserProfile(
    @Json(name = "id")
    val id: Long,

    @Json(name = "name")
    val name: String,

    @Json(name = "battery")
    val battery: Double,

    @Json(name = "unit")
    val unit: String,

    @Json(name = "avatar")
    val avatarRelPath: String,

    @Json(name = "latest_location")
    val lastLocation: Location?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeDouble(battery)
        parcel.writeString(unit)
        parcel.writeString(avatarRelPath)
        // The int marker tells the reader whether Location data follows: 0 means null and nothing
        // more is written for it.
        if (lastLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastLocation.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(parcel: Parcel): UserProfile {
            // Fields are read in exactly the order they were written. The !! relies on the three
            // strings having been written non-null, which the non-null properties ensure.
            return UserProfile(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = Creator()
    }
}
