/*
 * Publishes a one-shot delete confirmation: confirmDelete sets the event to true for its
 * observers.
 */
package com.mivotor.location.tracker.ui.main.circles.delete

import androidx.lifecycle.ViewModel
import app.util.SingleLiveEvent

class DeleteCircleViewModel : ViewModel() {
    val deleteConfirmed = SingleLiveEvent<Boolean>()

    fun confirmDelete() {
        deleteConfirmed.value = true
    }
}
