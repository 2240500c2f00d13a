package com.mivotor.location.tracker.ui.onboarding.paywall.multiple

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import com.mivotor.location.tracker.ui.onboarding.paywall.multiple.PaywallUiState as MultipleSubsUiState

/** Map [MultipleSubsUiState] → [String] id. */
internal class MultipleSubsIdFlow(
    private val source: Flow<MultipleSubsUiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { state: MultipleSubsUiState ->
            collector.emit(state.productId)
        }
    }
}
