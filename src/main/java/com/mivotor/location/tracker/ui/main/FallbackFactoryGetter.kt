/*
 * Supplies view model CreationExtras from the first non-null of three sources, tried in order.
 */
package com.mivotor.location.tracker.ui.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FallbackFactoryGetter(
    creator: (() -> CreationExtras)?,
    owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    private val getExtras = creator
    private val activityViewModelStoreOwner = owner

    /**
     * The lazy owner is only touched when the creator is absent or returns null. Owners without a
     * default provider give Empty.
     */
    override fun invoke(): CreationExtras =
        getExtras?.invoke() ?: (activityViewModelStoreOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
