/*
 * Supplies an AnalyticsDataStore on demand; implementations choose where it lives.
 */
package storage

fun interface DataStoreProvider {
    fun get(): AnalyticsDataStore
}
