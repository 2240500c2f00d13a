/*
 * Adapts a producer of any object into a producer of a view model store owner.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {

    /**
     * The producer runs again on each call, and its result must be a ViewModelStoreOwner or the
     * cast throws.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
