package app.util

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileNotFoundException

class ContactListHelper(private val context: Context) {

    // The phone numbers of the user's contacts, sorted by name; null when the contacts can't be read
    suspend fun getContacts(): List<ContactItem>? = withContext(Dispatchers.IO) {
        // Columns are read by position below, so this order must match the getString indexes 0 to
        // 3.
        val projection = arrayOf(Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_THUMBNAIL_URI)
        // A null cursor makes the whole result null. No phone rows give an empty list.
        context.contentResolver.query(Phone.CONTENT_URI, projection, null, null, "${Phone.DISPLAY_NAME} ASC")?.use { cursor ->
            val contacts = mutableListOf<ContactItem>()
            // There is one row per phone number, so a contact with two numbers appears twice.
            while (cursor.moveToNext()) {
                contacts += ContactItem(
                    id = cursor.getString(0),
                    name = cursor.getString(1),
                    phoneNumber = cursor.getString(2).orEmpty(),
                    photo = cursor.getString(3)?.let { loadPhoto(Uri.parse(it)) }
                )
            }
            contacts
        }
    }

    // A thumbnail can be gone by the time it is read
    private fun loadPhoto(uri: Uri) = try {
        // decodeStream gives null for data it can't decode, which leaves the item without a photo.
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: FileNotFoundException) {
        null
    }
}
