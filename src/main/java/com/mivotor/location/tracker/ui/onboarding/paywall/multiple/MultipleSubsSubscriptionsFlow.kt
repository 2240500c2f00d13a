/*
 * Maps the view model's state flow into a flow of its subscription lists, one list per state, with
 * no filtering.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.multiple

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/** Map [PaywallUiState] → plans. */
internal class MultipleSubsSubscriptionsFlow(
    private val source: Flow<PaywallUiState>
) : Flow<List<SubscriptionItem>> {
    override suspend fun collect(collector: FlowCollector<List<SubscriptionItem>>) {
        // Each collect starts a fresh collection of the source, and the list is emitted as the
        // state holds it.
        source.collect { state: PaywallUiState ->
            collector.emit(state.subscriptions)
        }
    }
}
