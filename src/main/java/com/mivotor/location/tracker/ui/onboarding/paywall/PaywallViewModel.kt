/*
 * Restores purchases through the billing manager on the IO dispatcher and reports the outcome both
 * as a message and through two state flows. restoring is true only while a restore runs.
 * restoreSuccess holds the result of the latest restore that returned normally.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.BillingManager
import com.mivotor.location.tracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.util.MessageRepository

open class PaywallViewModel(
    private val billingClient: BillingManager,
    private val snackbarManager: MessageRepository,
) : ViewModel() {
    private val _restoring = MutableStateFlow(false)
    val restoring = _restoring.asStateFlow()
    private val _restoreSuccess = MutableStateFlow(false)
    val restoreSuccess = _restoreSuccess.asStateFlow()
    /**
     * Handle of the latest restore, null until the first call; it is checked so that a call made
     * while a restore is active is ignored.
     */
    private var restoreJob: Job? = null

    fun restorePurchases() {
        // Only one restore runs at a time
        if (restoreJob?.isActive != true) {
            restoreJob = viewModelScope.launch(Dispatchers.IO) {
                try {
                    _restoring.emit(true)
                    val restored = billingClient.restore()
                    snackbarManager.showMessage(if (restored) R.string.restore_purchases_success_message else R.string.restore_purchases_failed_message)
                    // This is not emitted when restore throws, so in that case the flow keeps its
                    // previous value.
                    _restoreSuccess.emit(restored)
                } catch (e: Throwable) {
                    Logger.error(e)
                    snackbarManager.showMessage(R.string.restore_purchases_error_message)
                } finally {
                    // Placed in finally so the flag drops back to false both after a result and
                    // after a caught error.
                    _restoring.emit(false)
                }
            }
        }
    }
}
