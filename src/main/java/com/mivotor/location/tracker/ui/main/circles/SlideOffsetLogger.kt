/*
 * Logs each slide offset it receives at debug level, and can be passed directly as a one-argument
 * callback.
 */
package com.mivotor.location.tracker.ui.main.circles


internal object SlideOffsetLogger: Function1<Float?, Unit> {
    fun logOffset(offset: Float?) {
        logging.Logger.debug("SLIDEEE offset = $offset")
    }

    /**
     * A null offset is logged as the text null.
     */
    override fun invoke(offset: Float?) {
        logOffset(offset)
    }

}
