/*
 * Chooses the ViewModelProvider.Factory used when creating a ViewModel: the owner's default
 * factory when the owner provides one, and the fragment's default factory otherwise.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.threebox.v2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Default factory to pass to the viewModelProvider creation method
 */
internal class DefaultViewModelFactory(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the lazy owner on each call; an owner that implements only
        // ViewModelStoreOwner takes the fragment's factory instead.
        return when (val owner = owner.value) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
