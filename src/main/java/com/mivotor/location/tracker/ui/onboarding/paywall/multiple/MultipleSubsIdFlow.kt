/*
 * Maps the view model's state flow into a flow of product ids, emitting one id for each upstream
 * state, repeats included.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.multiple

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/** Map [PaywallUiState] → [String] id. */
internal class MultipleSubsIdFlow(
    private val source: Flow<PaywallUiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // The flow is cold, so each collect starts its own collection of the source.
        source.collect { state: PaywallUiState ->
            collector.emit(state.productId)
        }
    }
}
