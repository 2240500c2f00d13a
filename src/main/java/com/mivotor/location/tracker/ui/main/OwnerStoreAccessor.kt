/*
 * Returns the ViewModelStore of a lazily supplied owner, forcing the Lazy on the first call rather
 * than at construction.
 */
package com.mivotor.location.tracker.ui.main

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class OwnerStoreAccessor(ownerRef: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    private val owner = ownerRef

    override fun invoke(): ViewModelStore {
        return owner.value.getViewModelStore()
    }
}
