package analytics2

import android.os.Bundle
import androidx.core.os.bundleOf

/** The parameters of an [AnalyticsEvent], filled in by the `EventParams.() -> Unit` block of [Analytics.sendEvent]. */
class EventParams {
    private val values = linkedMapOf<String, Any>()

    fun put(key: String, value: Any) {
        // A repeated key replaces its value but keeps its first position.
        values[key] = value
    }

    /**
     * Returns the live map, not a copy.
     */
    fun toMap(): Map<String, Any> = values

    fun toBundle(): Bundle = bundleOf(*values.toList().toTypedArray())

    override fun toString(): String = values.toString()
}
