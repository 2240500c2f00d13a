/*
 * Callback for billing failures, with a numeric code and an optional cause.
 */
package billing

fun interface PurchaseErrorListener {
    fun onError(purchaseErrorCode: Int, error: Throwable?)
}
