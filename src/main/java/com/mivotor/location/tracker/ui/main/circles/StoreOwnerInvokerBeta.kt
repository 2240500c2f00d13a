/*
 * Adapts an untyped producer into one that returns a ViewModelStoreOwner by casting each result.
 */
package com.mivotor.location.tracker.ui.main.circles

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class StoreOwnerInvokerBeta(
    private val function: Function0<*>
): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // A result that is null or not a ViewModelStoreOwner throws here.
        return function.invoke() as ViewModelStoreOwner
    }
}
