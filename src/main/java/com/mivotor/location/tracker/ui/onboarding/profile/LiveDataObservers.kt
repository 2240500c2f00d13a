/*
 * Subscribes one shared callback to every LiveData in a list, binding fragments to their view
 * lifecycle.
 */
package com.mivotor.location.tracker.ui.onboarding.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T : ProfileState, L : List<LiveData<out T>>> LifecycleOwner.observeAll(
    liveDataList: L,
    body: (T) -> Unit
) {
    val observer = Observer<T> { data ->
        body(data)
    }
    // Fragments must call this after their view exists, or viewLifecycleOwner throws.
    val owner = if (this is Fragment) viewLifecycleOwner else this
    liveDataList.forEach {
        it.observe(owner, observer)
    }
}
