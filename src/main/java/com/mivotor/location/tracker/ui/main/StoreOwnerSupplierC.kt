/*
 * Forwards each call to addressAccessor and returns its ViewModelStoreOwner unchanged, without
 * caching the result between calls.
 */
package com.mivotor.location.tracker.ui.main

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplierC(addressAccessor: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    private val addressAccessor = addressAccessor

    override fun invoke(): ViewModelStoreOwner {
        return addressAccessor.invoke()
    }
}
