package analytics2

/**
 * An analytics system that [Analytics] sends events and user properties to; [T] is the SDK it wraps.
 * An event sent with a level goes to the systems whose [level] is not above it.
 */
interface AnalyticsSystem<T> {
    fun init()

    fun level(): Int

    fun trackEvent(event: AnalyticsEvent)

    /**
     * setOnce* keeps the first value a key received, where the system supports that. setInt and
     * setString overwrite.
     */
    fun setOnceInt(key: String, value: Int)

    fun setOnceLong(key: String, value: Long)

    fun setOnceString(key: String, value: String)

    fun setInt(key: String, value: Int)

    fun setString(key: String, value: String)
}
