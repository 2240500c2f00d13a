/*
 * Supplies a ViewModel factory on demand, wherever a zero-argument factory producer is expected.
 */
package com.mivotor.location.tracker.ui.main.circles

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function0
import kotlin.reflect.KProperty

class BackStackEntryExtrasLookup(
    private val function: Function0<*>?,
    private val owner: Lazy<NavBackStackEntry>,
    private val property: KProperty<*>
): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // A null function or a null result falls through to the entry's default factory. The owner
        // is read only in that case, so the back stack entry is not resolved when a factory was
        // given. A result of any other type throws ClassCastException.
        val factoryPromise = function?.invoke() as ViewModelProvider.Factory?
        return factoryPromise ?: owner.value.defaultViewModelProviderFactory
    }
}
