/*
 * Produces CreationExtras for creating a ViewModel. It tries the optional function first, then the
 * owner's default extras, then an empty set.
 */
package com.mivotor.location.tracker.ui.main.circles

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class CreationExtrasLookupBeta(
    private val function: Function0<*>?,
    private val owner: Lazy<ViewModelStoreOwner>
): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only when the function is absent or returns null. Owners that
        // are not HasDefaultViewModelProviderFactory yield CreationExtras.Empty.
        val factoryPromise = function?.invoke() as CreationExtras?
        return factoryPromise ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }
}
