/*
 * Passes the circle list from CirclesLoader to the screen and lets the user leave a circle.
 * Leaving calls the repository. If that succeeds, it asks the loader for an immediate reload so
 * the list reflects the change.
 */
package com.mivotor.location.tracker.ui.main.circles

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.TrackerRepository
import app.data.getErrorMessage
import app.data.isSuccessful
import com.mivotor.location.tracker.data.models.CircleWithMembers
import kotlinx.coroutines.launch
import logging.Logger

class CirclesViewModel(
    private val repository: TrackerRepository,
    private val circlesLoader: CirclesLoader
) : ViewModel() {

    fun getCircles(): LiveData<List<CircleWithMembers>> {
        return circlesLoader.circles
    }

    fun reloadCircles() {
        circlesLoader.refresh()
    }

    fun removeMeFromCircle(circle: CircleWithMembers) {
        viewModelScope.launch {
            // Takes the first member whose name equals "Me" and throws if there is none. That ends
            // the coroutine before any request is sent.
            val me = circle.members.firstOrNull { it.name == "Me" }!!
            val removeRes = repository.removeMember(me.id, circle.id)

            Logger.log("User left from circle success ${removeRes.isSuccessful}, error ${removeRes.getErrorMessage()}")

            if (removeRes.isSuccessful) {
                circlesLoader.refresh()
            }
        }
    }

    override fun onCleared() {
        // Ends the loader's 30-second polling when this ViewModel is discarded.
        circlesLoader.stop()
    }

}
