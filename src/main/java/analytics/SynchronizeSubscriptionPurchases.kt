/*
 * Starts a subscription purchase upload asynchronously in the caller's scope and returns its
 * Deferred; its constructor order (purchase, userId, uuid) differs from the in-app variant.
 */
package analytics

import ob.SubscriptionPurchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class SynchronizeSubscriptionPurchases(private val purchase: SubscriptionPurchase,
                                       private val userId: String,
                                       private val uuid: String,
                                       private val client: AnalyticsClient
) : suspend (CoroutineScope) -> Deferred<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Deferred<Unit> {
        return scope.async {
            // The arguments follow the same order that UploadSubscriptionPurchase declares.
            UploadSubscriptionPurchase(purchase, userId, uuid, client).run()
        }
    }
}
