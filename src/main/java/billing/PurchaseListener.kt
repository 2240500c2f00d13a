/*
 * Callback given the product id once a purchase has been tracked.
 */
package billing

fun interface PurchaseListener {
    fun onProductPurchased(productId: String)
}
