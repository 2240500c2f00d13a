package analytics

import android.content.Context

/**
 * Main interface for tracking.
 */
interface Tracker {
    /**
     * Starts the tracker.
     */
    fun start()

    /**
     * Convenience method to make logging product purchases easier.
     */
    fun trackPurchase(productId: String, purchaseToken: String)

    companion object {
        /**
         * Initialize the [Tracker] by providing the application context and optionally
         * providing further customization using [configs].
         */
        fun create(
            applicationContext: Context,
            apiKey: String,
            configs: (Configuration.() -> Unit)?
        ): Tracker {
            val config = Configuration(
                apiKey = apiKey,
                applicationContext = applicationContext
            )
            // Runs after the defaults are set, so values assigned inside configs override them; a
            // null configs keeps every default.
            configs?.invoke(config)
            return AnalyticsClient.create(config)
        }
    }
}
