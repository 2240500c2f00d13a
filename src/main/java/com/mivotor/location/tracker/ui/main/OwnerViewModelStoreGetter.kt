/*
 * Returns the ViewModelStore of the owner in secondOwner, reading the Lazy only when the store is
 * first requested.
 */
package com.mivotor.location.tracker.ui.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreGetter(secondOwner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    private val hostOwner = secondOwner

    override fun invoke(): ViewModelStore = hostOwner.value.getViewModelStore()
}
