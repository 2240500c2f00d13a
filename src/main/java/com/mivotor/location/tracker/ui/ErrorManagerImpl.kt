/*
 * Holds the error currently shown in a StateFlow and clears it after an optional duration. Each
 * show call runs in the application scope as one job, and the job field tracks the latest one so
 * that a newer error or clear stops an older timer.
 */
package com.mivotor.location.tracker.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ErrorManagerImpl(private val applicationScope: CoroutineScope) : ErrorManager {
    private val mutableState: MutableStateFlow<ErrorData?> = MutableStateFlow(null)
    override val state: StateFlow<ErrorData?> = mutableState.asStateFlow()
    private var job: Job? = null

    override fun show(error: ErrorData, duration: Long?) {
        // Cancelling the earlier job keeps its timer from clearing the new error: show(A, 3000)
        // then show(B, null) a second later leaves B shown until clear is called.
        if (job?.isActive == true) job?.cancel()
        job = applicationScope.launch {
            // StateFlow compares values, so an error equal to the current one is not delivered to
            // collectors again.
            mutableState.emit(error)
            duration?.let {
                delay(it)
                // Called from inside the running job, so it cancels its own job; the assignment
                // after the cancel does not suspend and still sets null.
                clear()
            }
        }
    }

    fun clear() {
        if (job?.isActive == true) job?.cancel()
        mutableState.value = null
    }
}
