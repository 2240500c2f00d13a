package com.mivotor.location.tracker.ui.onboarding.paywall.multiple

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import com.mivotor.location.tracker.ui.onboarding.paywall.multiple.PaywallUiState as MultipleSubsUiState

/** Map [MultipleSubsUiState] → plans. */
internal class MultipleSubsSubscriptionsFlow(
    private val source: Flow<MultipleSubsUiState>
) : Flow<List<SubscriptionItem>> {
    override suspend fun collect(collector: FlowCollector<List<SubscriptionItem>>) {
        source.collect { state: MultipleSubsUiState ->
            collector.emit(state.subscriptions)
        }
    }
}
