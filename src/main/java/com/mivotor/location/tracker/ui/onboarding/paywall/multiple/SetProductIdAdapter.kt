/*
 * Adapts the fragment's setProductId into a suspend (String) -> Unit, so each product id passed to
 * it reaches the bound fragment through MultipleSubsSelectionCollector.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.multiple

import kotlin.jvm.internal.AdaptedFunctionReference

internal class SetProductIdAdapter(receiver: Any?) :
    AdaptedFunctionReference(
        2,
        receiver,
        MultipleSubsPaywallFragment::class.java,
        "setProductId",
        "setProductId(Ljava/lang/String;)V",
        4
    ),
    suspend (String) -> Unit {

    /**
     * The cast throws ClassCastException if the bound receiver is not a
     * MultipleSubsPaywallFragment.
     */
    override suspend fun invoke(productId: String) {
        MultipleSubsSelectionCollector.invokeSetProductId(
            boundReceiver as MultipleSubsPaywallFragment,
            productId
        )
    }
}
