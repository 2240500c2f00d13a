/*
 * Starts an in-app purchase upload asynchronously in the caller's scope and returns its Deferred.
 */
package analytics

import ob.InAppPurchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class SynchronizeInAppPurchases(private val uuid: String,
                                private val userId: String,
                                private val purchase: InAppPurchase,
                                private val client: AnalyticsClient
) : suspend (CoroutineScope) -> Deferred<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Deferred<Unit> {
        // Upload failures are caught and logged inside run, so they do not surface through this
        // Deferred.
        return scope.async {
            UploadInAppPurchase(uuid, userId, purchase, client).run()
        }
    }
}
