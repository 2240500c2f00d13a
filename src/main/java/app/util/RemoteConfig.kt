/*
 * Abstraction for fetching remote settings and reading two feature flags.
 */
package app.util

interface RemoteConfig {
    fun isRateUsAvailable(): Boolean
    suspend fun fetchAndActivate()
    fun isMultipleSubsEnabled(): Boolean
}
