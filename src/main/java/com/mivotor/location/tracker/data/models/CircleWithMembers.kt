/*
 * Circle model that Moshi decodes from JSON and that travels between Android components as a
 * Parcelable, with its members written as nested UserProfile parcels.
 */
package com.mivotor.location.tracker.data.models

import android.os.Parcel
import android.os.Parcelable
import com.mivotor.location.tracker.data.responses.UserProfile
import com.squareup.moshi.Json

data class CircleWithMembers(
    @Json(name = "id") var id: Long,
    @Json(name = "code") var code: Long,
    @Json(name = "is_owner") var isOwner: Boolean,
    @Json(name = "name") var name: String,
    @Json(name = "members") val members: List<UserProfile>
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, with the member count before
     * the members: a circle with two members reads 2 and then creates two UserProfile records.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        mutableListOf<UserProfile>().apply {
            repeat(parcel.readInt()) {
                add(UserProfile.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(code)
        parcel.writeInt(if (isOwner) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(members.size)
        members.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<CircleWithMembers> {
        override fun createFromParcel(parcel: Parcel): CircleWithMembers {
            return CircleWithMembers(parcel)
        }

        override fun newArray(size: Int): Array<CircleWithMembers?> {
            return arrayOfNulls(size)
        }
    }
}
