/*
 * Resolves the factory for view model creation: the owner's default factory if the owner
 * implements the provider interface, otherwise the anchor fragment's default.
 */
package com.mivotor.location.tracker.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentFactoryResolver(
    anchor: Fragment,
    ownerHolder: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    private val anchor = anchor

    private val ownerHolder = ownerHolder

    override fun invoke(): ViewModelProvider.Factory {
        // The anchor fragment's factory is requested only when the cast fails.
        return (ownerHolder.value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory() ?: anchor.getDefaultViewModelProviderFactory()
    }
}
