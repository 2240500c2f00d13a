/*
 * Returns the activity's ViewModelStore, read each time it is invoked.
 */
package com.mivotor.location.tracker.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
