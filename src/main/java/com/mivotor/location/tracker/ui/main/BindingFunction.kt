/*
 * Wraps the generated binding's bind call as a function value, usable wherever a View-to-binding
 * mapping is expected.
 */
package com.mivotor.location.tracker.ui.main

import android.view.View
import com.mivotor.location.tracker.databinding.FragmentMainBaseBinding

/**
 * Binds an inflated view to [FragmentMainBaseBinding].
 */
internal object BindingFunction : (View) -> FragmentMainBaseBinding {
    override fun invoke(p0: View): FragmentMainBaseBinding = FragmentMainBaseBinding.bind(p0)
}
