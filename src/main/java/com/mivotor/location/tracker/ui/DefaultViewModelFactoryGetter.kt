/*
 * Supplies the activity's default ViewModel factory, read each time it is invoked rather than
 * captured once.
 */
package com.mivotor.location.tracker.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
