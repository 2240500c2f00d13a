/*
 * Sends one stored in-app purchase, with its price and currency, to the analytics service. Its
 * local row is deleted only after the request returns without throwing; any failure is logged and
 * the row is kept for another attempt.
 */
package analytics

import com.zendeno.android.analytics.data.network.model.InAppRequestBody
import ob.InAppPurchase
import logging.Logger

internal class UploadInAppPurchase(private val uuid: String,
                          private val userId: String,
                          private val purchase: InAppPurchase,
                          private val client: AnalyticsClient
) {

    suspend fun run() {
        kotlin.runCatching {
            with(client) {
                val body = InAppRequestBody(uuid, userId, purchase.productId, purchase.purchaseId, InAppRequestBody.PaymentDetails(purchase.price, purchase.currency))
                service.purchaseInApp(body)
                database.inAppDao().delete(purchase.purchaseId)
            }
        }.fold({}, { Logger.e(it) })
    }
}
