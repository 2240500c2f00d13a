/*
 * Shows contacts in a RecyclerView, grouped under single-letter header rows. submitContacts
 * flattens the input into one list, putting a synthetic ContactItem with id "letter_view_ID"
 * before each run of names that share a first character. getItemViewType tells headers from
 * contacts by that id. onCreateViewHolder then inflates the matching layout and fills only the
 * binding for that type, and onBindViewHolder writes the item at the same position into it.
 */
package com.mivotor.location.tracker.ui.main.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivotor.location.tracker.R
import app.binding.ContactItemBinding
import app.binding.LetterHeaderBinding
import app.util.ContactItem
import app.util.setSafeClickListener

/**
 * onItemClick receives the tapped contact; header rows get no click handler.
 */
class ContactsAdapter(private val onItemClick: (ContactItem) -> Unit) :
    RecyclerView.Adapter<ContactsAdapter.ViewHolder>() {

    /**
     * Holds header entries and contacts together, so adapter positions index it directly.
     */
    private var contacts = listOf<ContactItem>()

    companion object {
        // getItemViewType returns these two constants, and onCreateViewHolder switches on them.
        private const val letterItemViewType = 1
        private const val contactItemViewType = 0
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Only the binding for the holder's view type is set, so reading the other one throws
         * UninitializedPropertyAccessException.
         */
        lateinit var letterBinding: LetterHeaderBinding
        lateinit var contactBinding: ContactItemBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            contactItemViewType -> {
                val view = inflater.inflate(R.layout.contact_item, parent, false)
                ViewHolder(view).apply {
                    contactBinding = ContactItemBinding.bind(view)
                }
            }
            letterItemViewType -> {
                val view = inflater.inflate(R.layout.letter_item, parent, false)
                ViewHolder(view).apply {
                    letterBinding = LetterHeaderBinding.bind(view)
                }
            }
            else -> throw AssertionError("No viewType")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            contactItemViewType -> {
                val item = contacts[position]
                with(holder.contactBinding) {

                    name.text = item.name
                    phone.text = (item.phoneNumber)
                    // Both branches set an image, so a recycled row never keeps the previous
                    // contact's bitmap.
                    if (item.photo != null) {
                        photo.setImageBitmap(item.photo)
                    } else
                        photo.setImageResource(R.drawable.ic_baseline_account_circle_24)
                    root.setSafeClickListener {
                        onItemClick(item)
                    }
                }
            }

            letterItemViewType -> {
                with(holder.letterBinding) {
                    // For header entries, name holds the header character as a string.
                    letterText.text = (contacts[position].name)
                    // The divider is hidden only at position 0, so the first header has no line
                    // above it.
                    topDivider.visibility = if (position != 0) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun getItemCount() = contacts.size

    override fun getItemViewType(position: Int): Int =
        if (contacts[position].id == "letter_view_ID")
            letterItemViewType
        else
            contactItemViewType

    fun submitContacts(contacts: List<ContactItem>) {
        val items = mutableListOf<ContactItem>()
        var letter: Char? = null

        // A letter header is inserted whenever the first character of the name changes
        contacts.forEach { contact ->
            val currentCharacter = contact.name?.get(0)
            // Headers appear only when the character differs from the previous one, so input
            // should be sorted: "Ann", "Alex", "Bob" yields [A, Ann, Alex, B, Bob]. An empty name
            // makes get(0) throw, and a leading null name gets no header because letter starts as
            // null.
            if (currentCharacter != letter) {
                items += ContactItem(
                    id = "letter_view_ID",
                    name = currentCharacter.toString()
                )
                letter = currentCharacter
            }
            items += contact
        }

        this.contacts = items
    }
}
