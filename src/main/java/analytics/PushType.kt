package analytics

// Which reminder of the series NonPremiumUserNotificationWorker showed
enum class PushType {
    /**
     * Declaration order counts for ordinal and compareTo: First is below Second, which is below
     * Third.
     */
    First,
    Second,
    Third
}
