/*
 * Supplies the activity's default ViewModelProvider.Factory each time ViewModelLazy invokes it,
 * for use when the view model is first created.
 */
package com.mivotor.location.tracker.ui.main.contacts

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
