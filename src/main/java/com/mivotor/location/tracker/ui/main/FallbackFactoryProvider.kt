/*
 * Resolves CreationExtras for view model creation, preferring a caller-supplied lambda, then the
 * owner's defaults, then an empty set.
 */
package com.mivotor.location.tracker.ui.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FallbackFactoryProvider(
    factoryProv: (() -> CreationExtras)?,
    ownerProv: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    private val factoryProvider = factoryProv
    private val ownerProvider = ownerProv

    override fun invoke(): CreationExtras {
        // Example: with a null factoryProvider and an owner that lacks
        // HasDefaultViewModelProviderFactory, both safe steps are null, so CreationExtras.Empty is
        // returned.
        return this.factoryProvider?.invoke()
            ?: (ownerProvider.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
