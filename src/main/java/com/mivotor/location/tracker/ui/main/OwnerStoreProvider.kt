/*
 * Provides the ViewModelStore of the owner behind the Lazy; every call returns that owner's
 * current store.
 */
package com.mivotor.location.tracker.ui.main

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class OwnerStoreProvider(ownerProv: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    private val pbLogFetchProvider = ownerProv

    override fun invoke(): ViewModelStore {
        return pbLogFetchProvider.value.getViewModelStore()
    }
}
