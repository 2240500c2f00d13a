/*
 * Returns the ViewModelStore of a lazily resolved owner, so ViewModels are kept in that owner's
 * store.
 */
package com.mivotor.location.tracker.ui.main.circles

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class OwnerStoreLookupBeta(
    private val owner: Lazy<ViewModelStoreOwner>
): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The owner is created on the first invoke and reused afterwards.
        return owner.value.viewModelStore
    }
}
