/*
 * Returns the ViewModelStore of a lazily resolved back stack entry, so ViewModels fetched through
 * it are kept in that entry's store.
 */
package com.mivotor.location.tracker.ui.main.circles

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function0
import kotlin.reflect.KProperty

class BackStackEntryStoreLookup(
    private val owner: Lazy<NavBackStackEntry>,
    private val property: KProperty<*>
): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The first call resolves the lazy entry, and later calls reuse it.
        return owner.value.viewModelStore
    }
}
