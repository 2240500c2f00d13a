// Stand-in for RevenueCat's Purchases SDK: PurchasesError and its codes.
package com.revenuecat.purchases

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String = code.description

    override fun toString(): String = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}

/**
 * Holds just two of the SDK's many error codes.
 */
enum class PurchasesErrorCode(val description: String) {
    StoreProblemError("There was a problem with the store."),
    ProductAlreadyPurchasedError("This product is already active for the user."),
}
