/*
 * Collects the activity's snackbar messages and hands each one to showMessages.
 */
package com.mivotor.location.tracker.ui

import kotlinx.coroutines.CoroutineScope

class OnCreateSnackbarCollector(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            // Suspends for as long as the flow is collected or until the calling coroutine is
            // cancelled.
            snackbarManager.messages.collect(::showMessages)
        }
    }
}
