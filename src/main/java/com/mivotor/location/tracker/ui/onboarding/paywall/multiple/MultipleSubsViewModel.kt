/*
 * Keeps the plan chosen on the paywall and combines it with the billing products into a single UI
 * state. A change to either the selection flow or the products LiveData rebuilds that state.
 * Restoring purchases is done by the PaywallViewModel base.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.multiple

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.util.MessageRepository
import billing.BillingManager
import com.mivotor.location.tracker.ui.onboarding.paywall.PaywallViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** The plan chosen on the multiple-subscriptions paywall, with the prices of both plans. */
class MultipleSubsViewModel(
    snackbarManager: MessageRepository,
    billing: BillingManager,
) : PaywallViewModel(billing, snackbarManager) {

    /**
     * Starts at PaywallUiState's default product id, so one plan is already selected before the
     * user taps.
     */
    private val selectedProductId = MutableStateFlow(PaywallUiState().productId)

    /**
     * Because sharing starts eagerly, the state is an empty PaywallUiState until products arrive,
     * and a null product map gives no items. Each item's price is the full-price phase of the
     * default offer when there is one, otherwise the product price; billedPrice is always the
     * product price.
     */
    val uiState: StateFlow<PaywallUiState> =
        combine(selectedProductId, billing.products.asFlow()) { productId, products ->
            PaywallUiState(
                productId = productId,
                subscriptions = products.orEmpty().map { (id, product) ->
                    SubscriptionItem(
                        productId = id,
                        price = product.defaultOption?.fullPricePhase?.price?.formatted ?: product.price.formatted,
                        billedPrice = product.price.formatted,
                    )
                },
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, PaywallUiState())

    /** True while a restore runs (the screen shows a progress dialog). */
    val buttonState: Flow<Boolean> = restoring

    fun selectProduct(productId: String) {
        selectedProductId.value = productId
    }

    fun onRestoreRequested() = restorePurchases()
}

data class PaywallUiState(
    val productId: String = "yearly_60_no_trial",
    val subscriptions: List<SubscriptionItem> = emptyList(),
)

data class SubscriptionItem(
    val productId: String,
    val price: String,
    val billedPrice: String,
)
