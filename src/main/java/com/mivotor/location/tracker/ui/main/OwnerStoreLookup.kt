/*
 * Looks up the ViewModelStore of the owner held in a Lazy; the owner is created on first invoke,
 * not earlier.
 */
package com.mivotor.location.tracker.ui.main

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class OwnerStoreLookup(ownerProvider: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    private val ownerProvider = ownerProvider

    override fun invoke(): ViewModelStore = ownerProvider.value.viewModelStore
}
