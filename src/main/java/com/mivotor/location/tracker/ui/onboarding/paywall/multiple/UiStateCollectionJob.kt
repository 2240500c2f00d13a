/*
 * Forwards every view model UI state to the fragment's bindUiState, with no filtering of repeats.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.multiple

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class UiStateCollectionJob(
    private val fragment: MultipleSubsPaywallFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a bindUiState call that is still suspended when a newer state
        // arrives.
        fragment.viewModel.uiState
            .collectLatest(fragment::bindUiState)
    }
}
