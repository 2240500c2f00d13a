/*
 * Returns a view model factory: the lazily resolved owner's default factory if it has one, else
 * the default factory of the wrapped fragment.
 */
package com.mivotor.location.tracker.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentFactoryGetterB(
    userId: Fragment,
    propertiesHandler: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    private val handlerHost = propertiesHandler

    /**
     * Fallback fragment; its default factory is used only when handlerHost cannot supply one.
     */
    private val kto: Fragment = userId

    override fun invoke(): ViewModelProvider.Factory =
        (handlerHost.value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory() ?: kto.getDefaultViewModelProviderFactory()
}
