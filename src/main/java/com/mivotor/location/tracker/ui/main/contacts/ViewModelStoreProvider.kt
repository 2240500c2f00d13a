/*
 * Returns the activity's ViewModelStore on each call, so view models created through ViewModelLazy
 * live in that activity's store.
 */
package com.mivotor.location.tracker.ui.main.contacts

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
