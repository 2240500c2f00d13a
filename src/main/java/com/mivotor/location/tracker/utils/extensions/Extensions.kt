/*
 * Ties a global-layout listener on a view tree to a lifecycle owner, so the listener is registered
 * now and unregistered when the owner is destroyed.
 */
package com.mivotor.location.tracker.utils.extensions

import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Adds the listener and removes it again once the owner's lifecycle reaches DESTROYED.
 */
fun ViewTreeObserver.bindGlobalLayoutListener(owner: LifecycleOwner, listener: ViewTreeObserver.OnGlobalLayoutListener) {

    addOnGlobalLayoutListener(listener)
    owner.lifecycle.addObserver(object: LifecycleEventObserver {

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

            // Every lifecycle event arrives here, but only one seen in the DESTROYED state
            // triggers cleanup.
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {

                removeOnGlobalLayoutListener(listener)
                owner.lifecycle.removeObserver(this)
            }
        }
    })
}
