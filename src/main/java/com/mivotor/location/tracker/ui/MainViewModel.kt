/*
 * Starts a remote config fetch-and-activate when created, and keeps isInitialLoad true until that
 * call has returned.
 */
package com.mivotor.location.tracker.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.util.RemoteConfig

class MainViewModel(remoteConfig: RemoteConfig) : ViewModel() {
    var isInitialLoad: Boolean = true
        private set

    init {
        viewModelScope.launch {
            remoteConfig.fetchAndActivate()
            // Set on viewModelScope's coroutine only after fetchAndActivate returns.
            isInitialLoad = false
        }
    }
}
