/*
 * Chooses a ViewModelProvider.Factory, taking the owner's default factory when the owner provides
 * one and otherwise the fragment's own.
 */
package com.mivotor.location.tracker.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentFactoryGetter(
    frag: Fragment,
    owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    private val activityViewModelStoreOwner = owner

    private val host = frag

    /**
     * The cast yields null for owners that do not implement HasDefaultViewModelProviderFactory,
     * and that null triggers the fragment fallback.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (activityViewModelStoreOwner.value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory() ?: host.getDefaultViewModelProviderFactory()
}
