/*
 * Supplies the ViewModelStore of a lazily resolved owner, resolving that owner only when invoked.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
