/*
 * Carries the circle the user chose to leave as an event; selectCircle ignores null, so a null
 * argument leaves the event untouched.
 */
package com.mivotor.location.tracker.ui.main.circles.leave

import androidx.lifecycle.ViewModel
import app.util.SingleLiveEvent
import com.mivotor.location.tracker.data.models.CircleWithMembers

class LeaveCircleViewModel : ViewModel() {
    val selectedCircle = SingleLiveEvent<CircleWithMembers>()

    fun selectCircle(circle: CircleWithMembers?) {
        circle?.let {
            selectedCircle.value = it
        }
    }
}
