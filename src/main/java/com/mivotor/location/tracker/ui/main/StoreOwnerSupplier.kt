/*
 * Wraps a lambda returning a ViewModelStoreOwner and forwards each call to it without caching, so
 * every invoke re-runs the lambda.
 */
package com.mivotor.location.tracker.ui.main

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier(observer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    private val handle = observer

    override fun invoke(): ViewModelStoreOwner {
        return handle.invoke()
    }
}
