/*
 * Passes each changed subscription list from the view model state to the fragment's
 * bindSubscriptionOptions.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.multiple

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class MultipleSubsSubscriptionsCollectionJob(
    private val fragment: MultipleSubsPaywallFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Lists compare with equals, so a state whose list equals the previous one is skipped.
        MultipleSubsSubscriptionsFlow(fragment.viewModel.uiState)
            .distinctUntilChanged()
            .collectLatest(fragment::bindSubscriptionOptions)
    }
}
