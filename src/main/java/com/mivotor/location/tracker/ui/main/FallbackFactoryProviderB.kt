/*
 * Picks CreationExtras by trying the optional lookup first, then the lazily resolved owner's
 * default extras, and finally an empty instance.
 */
package com.mivotor.location.tracker.ui.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FallbackFactoryProviderB(
    lookup: (() -> CreationExtras)?,
    scopeProvider: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    private val scopeProvider = scopeProvider
    private val lookup = lookup

    override fun invoke(): CreationExtras {
        // Reading scopeProvider.value forces the Lazy, so the owner is created only if lookup is
        // null or returned null.
        return this.lookup?.invoke()
            ?: (scopeProvider.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
