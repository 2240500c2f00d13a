/*
 * Supplies the ViewModelProvider.Factory as a function object, preferring the lazily resolved
 * owner's default factory and falling back to the fragment's own.
 */
package com.mivotor.location.tracker.ui.main.geofence.add

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
): (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value here resolves the Lazy on the first invoke; an owner without a
        // default factory yields null.
        val ownerViewModelFactory = (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
        return ownerViewModelFactory ?: fragment.defaultViewModelProviderFactory
    }
}
