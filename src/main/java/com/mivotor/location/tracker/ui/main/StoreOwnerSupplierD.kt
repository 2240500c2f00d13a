/*
 * Passes invoke straight to the registry lambda, so each call yields whatever owner that lambda
 * returns at that time.
 */
package com.mivotor.location.tracker.ui.main

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplierD(registry: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    private val registry = registry

    override fun invoke(): ViewModelStoreOwner {
        return registry.invoke()
    }
}
