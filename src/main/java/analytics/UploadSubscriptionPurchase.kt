/*
 * Uploads one stored subscription purchase to the analytics service as a subscribe request, then
 * deletes its local row by purchase ID.
 */
package analytics

import com.zendeno.android.analytics.data.network.model.SubscribeRequestBody
import ob.SubscriptionPurchase
import logging.Logger

internal class UploadSubscriptionPurchase(private val purchase: SubscriptionPurchase,
                                 private val userId: String,
                                 private val uuid: String,
                                 private val client: AnalyticsClient
) {
    suspend fun run() {
        kotlin.runCatching {
            with(client) {
                val productId = purchase.productId
                val purchaseId = purchase.purchaseId

                val body = SubscribeRequestBody(userId, uuid, productId, purchaseId)
                service.subscribe(body)
                // This runs only if subscribe returned without throwing; otherwise the error is
                // logged and the row stays for a later sync.
                database.subscriptionDao().delete(purchase.purchaseId)
            }
        }.fold({}, { Logger.e(it) })
    }
}
