/*
 * Supplies the CreationExtras used when creating a ViewModel, preferring the caller's producer and
 * otherwise falling back to the owner's default extras, or to empty extras when the owner offers
 * none.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.threebox.v2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Default creation extras to pass to the viewModelProvider creation method
 */
internal class DefaultCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback runs only when extrasProducer is null, because the producer returns a
        // non-null value; only then is the lazy owner resolved.
        return extrasProducer?.invoke() ?: when (val owner = owner.value) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
