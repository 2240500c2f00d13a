/*
 * Supplies a ViewModelProvider.Factory from the owner when it exposes a default factory, falling
 * back to the fragment passed as tabId.
 */
package com.mivotor.location.tracker.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentFactoryGetterC(
    tabId: Fragment,
    ownerProv: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    private val owner = ownerProv

    private val activeTabId = tabId

    /**
     * Reading owner.value resolves the Lazy at call time, not at construction.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory() ?: activeTabId.getDefaultViewModelProviderFactory()
}
