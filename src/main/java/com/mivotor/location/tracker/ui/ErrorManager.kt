/*
 * Exposes the current error, or null, and shows errors.
 */
package com.mivotor.location.tracker.ui

import kotlinx.coroutines.flow.StateFlow

interface ErrorManager {
    val state: StateFlow<ErrorData?>

    fun show(error: ErrorData, duration: Long? = null)

}
