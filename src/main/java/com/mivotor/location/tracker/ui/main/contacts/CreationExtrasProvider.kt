/*
 * Supplies CreationExtras to ViewModelLazy. It uses the given producer when one is set and
 * otherwise the activity's default view-model creation extras.
 */
package com.mivotor.location.tracker.ui.main.contacts

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
