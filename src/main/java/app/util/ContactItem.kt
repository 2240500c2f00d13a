/*
 * Carries a contact between screens as a Parcelable; writeToParcel and the Parcel constructor
 * handle the same four fields in the same order.
 */
package app.util

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

// A phone contact; the contacts list also uses items with only a name as its letter headers
data class ContactItem(
    val id: String,
    val name: String?,
    val phoneNumber: String = "",
    val photo: Bitmap? = null,
) : Parcelable {
    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. The !! on id and
     * phoneNumber throws if either was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readParcelable(Bitmap::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
        parcel.writeParcelable(photo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for the Parcelable creator under the name CREATOR. newArray returns an array
     * of nulls for Android to fill.
     */
    companion object CREATOR : Parcelable.Creator<ContactItem> {
        override fun createFromParcel(parcel: Parcel): ContactItem {
            return ContactItem(parcel)
        }

        override fun newArray(size: Int): Array<ContactItem?> {
            return arrayOfNulls(size)
        }
    }
}
