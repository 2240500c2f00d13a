/*
 * Yields CreationExtras through a three-step fallback: the supplied lambda, then the owner's
 * default extras, then CreationExtras.Empty.
 */
package com.mivotor.location.tracker.ui.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FallbackFactoryResolver(
    lang: (() -> CreationExtras)?,
    consumer: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    private val consumer = consumer

    /**
     * Holds the lang lambda. When it is null, invoke goes straight to the owner fallback.
     */
    private val streamingService = lang

    override fun invoke(): CreationExtras {
        return streamingService?.invoke()
            ?: (consumer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
