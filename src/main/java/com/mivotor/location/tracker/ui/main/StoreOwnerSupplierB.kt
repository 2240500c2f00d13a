/*
 * Delegates each invoke to the wrapped owner lambda. Nothing is cached, so the lambda runs on
 * every call.
 */
package com.mivotor.location.tracker.ui.main

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplierB(value: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    private val registry = value

    override fun invoke(): ViewModelStoreOwner {
        return registry()
    }
}
