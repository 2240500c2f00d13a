/*
 * Keeps the fragment's selected product id in step with the view model state.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.multiple

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class MultipleSubsSelectionCollector(
    private val fragment: MultipleSubsPaywallFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // distinctUntilChanged skips states whose id equals the previous one, so setProductId runs
        // only when the id changes. collectLatest cancels a call still running when a newer id
        // arrives.
        MultipleSubsIdFlow(fragment.viewModel.uiState)
            .distinctUntilChanged()
            .collectLatest(fragment::setProductId)
    }
}
