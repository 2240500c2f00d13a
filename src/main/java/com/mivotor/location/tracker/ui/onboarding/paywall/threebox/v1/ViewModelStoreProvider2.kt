/*
 * Returns the creation extras for building a ViewModel: a supplied producer takes precedence,
 * otherwise the extras come from the lazily resolved owner.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.threebox.v1

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreProvider2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The elvis branch runs only when no producer was given; an owner that does not implement
        // HasDefaultViewModelProviderFactory yields CreationExtras.Empty instead of failing.
        return extrasProducer?.invoke()
            ?: ownerLazy.value.let { owner ->
                when (owner) {
                    is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                    else -> CreationExtras.Empty
                }
            }
    }
}
