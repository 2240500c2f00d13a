/*
 * Shows a paywall for one yearly subscription. It wires the purchase, restore, close and
 * legal-link buttons, and reports each step to analytics. onCreate initializes the billing manager
 * before any view exists. onViewCreated then reads the entry source, binds the price text,
 * registers billing listeners, and collects restore state from the view model while the view is at
 * least STARTED. A successful purchase or a successful restore leaves the screen with navigateUp,
 * while purchase errors are only logged and reported. Both event helpers attach the shared source
 * value, so it is assigned before any observer or click can fire.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall

import analytics2.AmplitudeHelper
import analytics2.AppsFlyerTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import billing.BillingManager
import com.mivotor.location.tracker.R
import app.binding.FragmentPaywallBinding
import navigation.NavControllerHelper
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import com.mivotor.location.tracker.ui.dialogs.LoadingDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger

class PaywallFragment : HiltPaywallFragment(R.layout.fragment_paywall) {

    @Inject
    lateinit var billing: BillingManager

    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper

    @Inject
    lateinit var appsFlyerManager: AppsFlyerTracker

    @Inject
    lateinit var getSubscriptionPriceTextUseCase: SubscriptionTextProvider

    private val binding: FragmentPaywallBinding by viewBindingDelegate(FragmentPaywallBinding::bind)

    /**
     * Defaults to "onboarding" and is replaced in onViewCreated by the "source" argument when one
     * is present.
     */
    private var source: String = "onboarding"

    private val viewModel: PaywallViewModel by viewModels()

    /**
     * Holds the loading dialog shown during a restore; a non-null value means a dialog is on
     * screen, which showProgressDialog checks so it does not stack a second one.
     */
    private var progressDialog: LoadingDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so billing is initialized before the purchase button can be
        // tapped.
        billing.initialize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Forgets the reference together with the view so a recreated view starts with no dialog
        // recorded; the dialog is not dismissed here.
        progressDialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument or an explicit null value both fall back to "onboarding".
        source = arguments?.getString("source", null) ?: "onboarding"

        getSubscriptionPriceTextUseCase.subscriptionText().observe(viewLifecycleOwner) {
            binding.paywallPrice.text = it
        }
        // "subscription_shown" is sent on every false emission, including repeats, and never for a
        // subscribed user.
        billing.subscribedLiveData.observe(viewLifecycleOwner) { isSubscribed ->
            if (!isSubscribed) sendSourceEvent("subscription_shown")
        }

        binding.continueBackground.setSafeClickListener {
            sendAnalyticsEvent(
                "subscription_subscribe_button_clicked",
            )
            appsFlyerManager.logEventPairs("af_initiated_checkout")
            // The same product id is reported as purchase_id in sendAnalyticsEvent.
            billing.purchase(requireActivity(), "yearly_60_no_trial")
        }

        binding.closeButton.setSafeClickListener {
            sendSourceEvent("subscription_closed")
            findNavController().navigateUp()
        }
        billing.setPurchaseListener {
            onPurchaseSuccess(it)
        }
        billing.setErrorListener { code, exception ->
            onPurchaseError(code, exception)
        }
        binding.privacyPolicyButton.setOnClickListener { openPrivacyPolicy(it) }
        binding.termsOfUseButton.setOnClickListener { openTermsOfService(it) }

        binding.restoreButton.setOnClickListener { restorePurchases(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is STARTED and restarts when it is started
            // again; collectLatest cancels an unfinished handler when a newer value arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.restoring.collectLatest { restoring ->
                    if (restoring) showProgressDialog() else dismissProgressDialog()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a true value closes the paywall; false keeps it open so the user can try
                // again.
                viewModel.restoreSuccess.collectLatest { successful ->
                    if (successful) findNavController().navigateUp()
                }
            }
        }
    }

    private fun onPurchaseSuccess(purchase: String) {
        Logger.log("purchase success")
        sendAnalyticsEvent("subscription_purchased")
        findNavController().navigateUp()
    }

    private fun onPurchaseError(
        code: Int,
        exception: Throwable?
    ) {
        Logger.log("purchase error")
        // The error code is not reported; only the exception, which may be null, goes into the
        // payload.
        amplitudeHelper.logEvent("subscription_error", ReasonPayload(exception))
    }

    private fun openPrivacyPolicy(@Suppress("UNUSED_PARAMETER") view: View) {
        val url = getString(R.string.url_pp)
        NavControllerHelper.openUrl(this, url)
    }

    private fun openTermsOfService(@Suppress("UNUSED_PARAMETER") view: View) {
        val url = getString(R.string.url_tos)
        NavControllerHelper.openUrl(this, url)
    }

    private fun restorePurchases(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.restorePurchases()
    }

    private fun sendAnalyticsEvent(event: String) {
        amplitudeHelper.logEvent(
            event,
        ) {
            put("source", source)
            put("purchase_id", "yearly_60_no_trial")
            // Records the label shown on the continue button at the moment the event is sent.
            put("button_title", binding.continueText.text)
        }
    }

    private fun sendSourceEvent(event: String) {
        amplitudeHelper.logEvent(
            event,
        ) {
            put("source", source)
        }
    }

    private fun showProgressDialog() {
        // Repeated true emissions from restoring would otherwise show a second dialog.
        if (progressDialog != null) return
        progressDialog =
            LoadingDialogFragment().also { dialog ->
                dialog.show(childFragmentManager, null)
            }
    }

    private fun dismissProgressDialog() {
        // Does nothing when no dialog is recorded, such as on the first false emission of
        // restoring.
        val dialog = progressDialog ?: return
        dialog.dismiss()
        progressDialog = null
    }
}
