/*
 * Records a subscription purchase in the local database first. If a uuid and a user ID are both
 * stored, it then sends the purchase to the analytics service and removes the local row once that
 * call returns. Any exception is caught and logged, and the row stays for later synchronization.
 */
package analytics

import com.zendeno.android.analytics.data.network.model.SubscribeRequestBody
import kotlinx.coroutines.CoroutineScope
import ob.SubscriptionPurchase
import logging.Logger

internal class SendSubscriptionPurchase(private val productId: String,
                               private val purchaseId: String,
                               private val client: AnalyticsClient
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        kotlin.runCatching {
            with(client) {
                // Stored locally first so an unsent purchase can be synchronized later
                database.subscriptionDao().insert(SubscriptionPurchase(productId, purchaseId))

                val uuid = dataStore.getUuid()
                val userId = dataStore.getUserId()

                // If either identifier is missing, nothing is sent and the inserted row remains.
                if (uuid != null && userId != null) {
                    val body = SubscribeRequestBody(userId, uuid, productId, purchaseId)
                    service.subscribe(body)
                    database.subscriptionDao().delete(purchaseId)
                }
            }
        }.fold({}, { Logger.e(it) })
    }
}
