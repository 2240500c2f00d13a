/*
 * Shows an onboarding paywall that offers a yearly and a quarterly subscription, and moves on to
 * the location permission screen once the user is subscribed, buys or closes it. Injected billing,
 * analytics and circle-sharing helpers are called directly, while the view model holds the
 * selected product and the subscription list. Four collector jobs launched in onViewCreated
 * receive this fragment, which exposes internal methods such as setProductId,
 * bindSubscriptionOptions, bindUiState, showLoading and dismissDialog for applying state to the
 * views. A non-blank phone_number argument switches the screen to a phone-lookup layout and is
 * passed on when the default circle invite is shared.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.multiple

import android.os.Bundle
import android.view.View
import analytics2.AmplitudeHelper
import analytics2.AppsFlyerTracker
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import billing.BillingManager
import com.mivotor.location.tracker.R
import app.binding.FragmentMultipleSubsPaywallBinding
import com.mivotor.location.tracker.ui.onboarding.paywall.SubscriptionTextProvider
import com.mivotor.location.tracker.ui.dialogs.LoadingDialogFragment
import app.util.openUrl
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.util.CircleInviteSharer
import app.util.navigateSafe
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import java.util.Locale

class MultipleSubsPaywallFragment : HiltMultipleSubsPaywallFragment(R.layout.fragment_multiple_subs_paywall) {

    internal val binding by viewBindingDelegate(FragmentMultipleSubsPaywallBinding::bind)

    @Inject
    lateinit var billing: BillingManager

    @Inject
    lateinit var appsFlyerManager: AppsFlyerTracker

    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper

    @Inject
    lateinit var createDefaultCircleAndShare: CircleInviteSharer

    @Inject
    lateinit var getSubscriptionPriceTextUseCase: SubscriptionTextProvider

    internal val viewModel by viewModels<MultipleSubsViewModel>()

    /**
     * Read once, on first access, from the fragment arguments; it is null when there are no
     * arguments or no such key.
     */
    private val phoneNumber: String? by lazy {
        arguments?.getString("phone_number")
    }

    /**
     * Non-null only while a dialog shown by showLoading is still tracked, which keeps a second
     * dialog from being stacked on top.
     */
    private var loadingDialog: LoadingDialogFragment? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference together with the view means the next view's showLoading creates
        // a fresh dialog instead of returning early.
        loadingDialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneNumber = phoneNumber
        // A missing or blank number, e.g. "" or "  ", gives the regular paywall; any other text
        // gives the phone-lookup layout.
        val isPhoneLook = !phoneNumber.isNullOrBlank()

        // Both this observer and bindUiState write subscribeText, so whichever of them runs last
        // decides the text shown.
        getSubscriptionPriceTextUseCase.subscriptionText().observe(viewLifecycleOwner) {
            binding.subscribeText.text = it
        }

        binding.apply {
            phoneLookCard.apply {
                root.visibility = if (isPhoneLook) View.VISIBLE else View.GONE
                check.visibility = View.VISIBLE
                tvProgress.setText(R.string.location_determined)
                tvProgress.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.secondary
                    )
                )
                tvPhoneNumber.text = phoneNumber
            }

            paywallTitleTextView.apply {
                visibility = if (isPhoneLook) View.GONE else View.VISIBLE
            }

            unlimitedNotificationTextView.apply {
                visibility = if (isPhoneLook) View.GONE else View.VISIBLE
            }

            noAdsTextView.apply {
                visibility = if (isPhoneLook) View.GONE else View.VISIBLE
            }
            firstSubsView.setOnClickListener { onYearlyClick(it) }
            secondSubsView.setOnClickListener { onQuarterlyClick(it) }
            // On a hard paywall the close button is hidden, so subscribing is the only way forward
            // from this screen.
            close.visibility = if (billing.isHardPaywall()) View.GONE else View.VISIBLE
            close.setOnClickListener { onCloseClick(it) }
            privacyPolicyButton.setOnClickListener { onPrivacyClick(it) }
            termsOfUseButton.setOnClickListener { onTermsClick(it) }
            restoreButton.setOnClickListener { onRestoreClick(it) }
            // Buys whichever product the view model currently marks as selected, not a fixed one.
            subscribe.setSafeClickListener {
                val productId = viewModel.uiState.value.productId
                purchaseProduct(productId)
            }
        }

        // LiveData hands a new observer its latest value, so each recreated view either navigates
        // at once for an existing subscriber or logs subscription_shown again.
        billing.subscribedLiveData.observe(viewLifecycleOwner, { isSubscribed ->
            if (isSubscribed) {
                navigateToLocationPermission()
            } else {
                trackEvent("subscription_shown")
            }
        })
        billing.setPurchaseListener(::onPurchased)
        billing.setErrorListener(::onPurchaseError)
        // Collects the view model's flows while the view is started
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            launch(block = MultipleSubsSelectionCollector(this@MultipleSubsPaywallFragment))
            launch(block = MultipleSubsSubscriptionsCollectionJob(this@MultipleSubsPaywallFragment))
            launch(block = UiStateCollectionJob(this@MultipleSubsPaywallFragment))
            launch(block = ButtonStateCollectionJob(this@MultipleSubsPaywallFragment))
        }
    }

    private fun onPurchased(productId: String) {
        trackEventWithProduct("subscription_purchased", productId)
        navigateToLocationPermission()
    }

    /**
     * Only the throwable is recorded, under "reason"; errorCode is not sent.
     */
    private fun onPurchaseError(errorCode: Int, error: Throwable?) {
        amplitudeHelper.sendEvent("subscription_error") {
            put("reason", error)
        }
    }

    private fun onCloseClick(view: View) {
        trackEvent("subscription_closed")
        navigateToLocationPermission()
    }

    private fun onPrivacyClick(view: View) {
        val uri = getString(R.string.url_pp)
        openUrl(uri)
    }

    private fun onTermsClick(view: View) {
        val uri = getString(R.string.url_tos)
        openUrl(uri)
    }

    private fun onRestoreClick(view: View) {
        viewModel.onRestoreRequested()
    }

    private fun onYearlyClick(view: View) {
        subscribeToProduct("yearly_60_no_trial")
    }

    private fun onQuarterlyClick(view: View) {
        subscribeToProduct("quarterly_29_99_no_trial")
    }

    /**
     * A card tap both stores the choice in the view model and starts the purchase at once, whereas
     * the subscribe button reuses the stored choice.
     */
    private fun subscribeToProduct(productId: String) {
        viewModel.selectProduct(productId)
        purchaseProduct(productId)
    }

    internal fun trackEvent(event: String) {
        amplitudeHelper.sendEvent(event) { }
    }

    private fun trackEventWithProduct(event: String, productId: String) {
        amplitudeHelper.sendEvent(
            event,
            PurchaseEventSender(productId, this)
        )
    }

    internal fun navigateToLocationPermission() {
        // Runs on every exit from the paywall, including close; with no phone number an empty
        // string is passed.
        createDefaultCircleAndShare.createCircleAndShareInvite(
            requireActivity(),
            phoneNumber.orEmpty()
        )
        // Throws NullPointerException if the host activity has no navFragmentOnboardingMain view.
        val navController = Navigation.findNavController(
            requireActivity().findViewById<View>(R.id.navFragmentOnboardingMain)!!
        )
        navController.navigateSafe(R.id.locationPermissionFragment)
    }

    internal fun purchaseProduct(productId: String) {
        // The Amplitude click event and the AppsFlyer checkout event are both sent before the
        // billing flow starts, so they are logged even if the purchase later fails.
        trackEventWithProduct("subscription_subscribe_button_clicked", productId)
        appsFlyerManager.logEventPairs("af_initiated_checkout")
        billing.purchase(requireActivity(), productId)
    }

    internal fun setProductId(productId: String) {
        // An id that matches neither product, such as an empty string, leaves both cards
        // unchecked.
        binding.firstSubsView.setChecked(productId == "yearly_60_no_trial")
        binding.secondSubsView.setChecked(productId == "quarterly_29_99_no_trial")
    }

    internal fun bindSubscriptionOptions(subscriptionOptions: List<SubscriptionItem>) {
        binding.firstSubsView.apply {
            // If the list lacks this product, the subtitle gets an empty amount and the price is
            // left blank.
            val item = subscriptionOptions.firstOrNull { it.productId == "yearly_60_no_trial" }
            setSubtitle(getString(R.string.billed_annual_by_n, item?.billedPrice.orEmpty()))
            setPrice(item?.price.orEmpty())
        }
        binding.secondSubsView.apply {
            val item = subscriptionOptions.firstOrNull { it.productId == "quarterly_29_99_no_trial" }
            setSubtitle(getString(R.string.billed_quarterly_by_n, item?.billedPrice.orEmpty()))
            setPrice(item?.price.orEmpty())
        }
    }

    internal fun bindUiState(uiState: PaywallUiState) {
        val selectedItem = uiState.subscriptions.firstOrNull { it.productId == uiState.productId }
        val price = selectedItem?.billedPrice
        // Only the quarterly id gets the "3" months text; the yearly id and any unknown id fall
        // back to the lowercased year text.
        val periodText = when (uiState.productId) {
            "quarterly_29_99_no_trial" -> {
                getString(R.string.n_months, "3")
            }

            else -> {
                // Locale.ROOT keeps the lowercasing the same whatever the device locale is.
                getString(R.string.year).lowercase(Locale.ROOT)
            }
        }
        // For example, a selected quarterly item with a billedPrice fills subs_text with that
        // price and the 3-month text, while no matching item shows the loading text.
        binding.subscribeText.text = if (price != null) {
            getString(R.string.subs_text, price, periodText)
        } else {
            getString(R.string.paywall_price_loading)
        }
    }

    internal fun showLoading() {
        // Repeated calls while a dialog is tracked are ignored.
        if (loadingDialog != null) {
            return
        }
        val dialog = LoadingDialogFragment()
        loadingDialog = dialog
        dialog.show(childFragmentManager, null)
    }

    internal fun dismissDialog() {
        // Does nothing when no dialog is tracked.
        val dialog = loadingDialog ?: return
        dialog.dismiss()
        loadingDialog = null
    }
}
