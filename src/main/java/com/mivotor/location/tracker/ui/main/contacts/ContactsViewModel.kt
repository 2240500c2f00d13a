/*
 * Loads contacts through ContactListHelper in viewModelScope and publishes them in the contacts
 * LiveData for observers.
 */
package com.mivotor.location.tracker.ui.main.contacts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ContactItem
import app.util.ContactListHelper
import kotlinx.coroutines.launch

class ContactsViewModel(private val contactListHelper: ContactListHelper) : ViewModel() {

    val contacts = MutableLiveData<List<ContactItem>>()

    fun loadContactList() {
        viewModelScope.launch {
            // A null result returns early and leaves the previous list in place. Setting value
            // here works because viewModelScope runs on the main thread.
            val contactList = contactListHelper.getContacts() ?: return@launch
            contacts.value = contactList
        }
    }
}
