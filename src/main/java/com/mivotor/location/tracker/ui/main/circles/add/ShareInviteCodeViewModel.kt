/*
 * Keeps a share link and a contact list as LiveData, each filled by a coroutine in viewModelScope
 * that stops when the ViewModel is cleared.
 */
package com.mivotor.location.tracker.ui.main.circles.add

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ContactItem
import app.util.ContactListHelper
import app.util.DynamicLinkHelper
import kotlinx.coroutines.launch

class ShareInviteCodeViewModel(
    private val dynamicLinkHelper: DynamicLinkHelper,
    private val contactListHelper: ContactListHelper,
) :
    ViewModel() {
    val linkLiveData = MutableLiveData<String?>()

    val contacts = MutableLiveData<List<ContactItem>>()

    fun createLink(code: String, sourceFrom: String) {
        viewModelScope.launch {
            // A null link is posted as is.
            linkLiveData.postValue(dynamicLinkHelper.getShareLink(code, sourceFrom))
        }
    }


    fun loadContactList() {
        viewModelScope.launch {
            // A null contact result leaves the last posted list unchanged.
            contactListHelper.getContacts()?.let { contacts.postValue(it) }
        }
    }
}
