/*
 * Backs the circle settings screen: it holds the chosen circle, publishes its members as LiveData,
 * and sends delete, remove-member and rename requests to the repository on viewModelScope. Only
 * the circle setter updates members, so deleteMember reads from circle and writes a trimmed copy
 * back, and observers see the shorter list through that setter.
 */
package com.mivotor.location.tracker.ui.main.circles.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.TrackerRepository
import app.data.getErrorMessage
import app.data.isSuccessful
import app.util.SingleLiveEvent
import com.mivotor.location.tracker.data.models.CircleWithMembers
import com.mivotor.location.tracker.data.responses.UserProfile
import kotlinx.coroutines.launch
import logging.Logger

class CircleSettingsViewModel(private val repository: TrackerRepository) : ViewModel() {
    var circle: CircleWithMembers? = null
        set(value) {
            field = value
            value?.let { members.value = it.members }
        }

    val members = MutableLiveData<List<UserProfile>>()
    /**
     * Set to true once, and only after the repository reports a successful delete; a failed delete
     * emits nothing.
     */
    val circleDeleted = SingleLiveEvent<Boolean>()

    fun deleteCircle() {
        circle?.let {
            viewModelScope.launch {
                val deleteResult = repository.deleteCircle(it.id)
                Logger.log("deleting circle ${deleteResult.isSuccessful()}")
                if (deleteResult.isSuccessful()) {
                    circleDeleted.value = true
                }
            }
        }
    }

    fun deleteMember(index: Int) {
        circle?.let {
            // Both ids are read before launching, so the request targets the member at index in
            // the list shown at the time of the call.
            val memberId = it.members[index].id
            val circleId = it.id
            viewModelScope.launch {
                val removeResult = repository.removeMember(memberId, circleId)
                Logger.log("circle member remove ${removeResult.isSuccessful()}, with error ${removeResult.getErrorMessage()}")
                if (removeResult.isSuccessful()) {
                    // Removes by id rather than by index; for example, members [a, b, c] with b
                    // removed becomes [a, c].
                    val updatedList = circle?.members?.toMutableList()
                    updatedList?.removeAll { member -> member.id == memberId }
                    // The circle keeps the members shown, so the next swipe's index finds the right one
                    circle = circle?.copy(members = updatedList!!)
                }
            }
        }
    }

    /**
     * Only logs the result; circle and members stay as they were.
     */
    fun saveNewName(editItem: CircleWithMembers, newName: String) {
        viewModelScope.launch {
            val editResult = repository.renameCircle(editItem.id, newName)
            Logger.log("circle name update ${editResult.isSuccessful()}, with error ${editResult.getErrorMessage()}")
        }
    }
}
