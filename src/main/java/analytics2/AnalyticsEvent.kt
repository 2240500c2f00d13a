/*
 * An event name with the EventParams that analytics systems send.
 */
package analytics2

data class AnalyticsEvent(val name: String, val params: EventParams)
