/*
 * Shows the onboarding subscription paywall, fills a location card from the phone number argument,
 * and then moves the user on to the location permission screen. There are three ways to reach
 * navigateToLocationPermission: the close button, a true value from the subscribed LiveData, and
 * the billing purchase listener. That method also creates a default circle and shares an invite.
 * The view model's restoring flow shows or dismisses a single loading dialog held in
 * loadingDialog, and clicks and billing results send analytics events tagged with source.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import app.util.CircleInviteSharer
import app.util.navigateSafe
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import analytics2.AmplitudeHelper
import analytics2.AppsFlyerTracker
import billing.BillingManager
import app.util.openUrl
import com.mivotor.location.tracker.R
import app.binding.FragmentNewPaywallBinding
import dagger.hilt.android.AndroidEntryPoint
import com.mivotor.location.tracker.ui.dialogs.LoadingDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger

@AndroidEntryPoint
class OnboardingPaywallFragment : HiltOnboardingPaywallFragment(R.layout.fragment_new_paywall) {

    private val binding by viewBindingDelegate(FragmentNewPaywallBinding::bind)
    /**
     * Assigned in onViewCreated before any listener is registered, because
     * navigateToLocationPermission reads it and would throw if it were still uninitialized.
     */
    private lateinit var phone: String
    private var source = "onboarding"
    private val viewModel by viewModels<PaywallViewModel>()
    /**
     * Holds at most one dialog, and null means none is showing; showLoadingDialog and
     * dismissLoadingDialog keep this rule.
     */
    private var loadingDialog: LoadingDialogFragment? = null

    @Inject
    lateinit var billing: BillingManager

    @Inject
    lateinit var createDefaultCircleAndShare: CircleInviteSharer

    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper

    @Inject
    lateinit var appsFlyerManager: AppsFlyerTracker

    @Inject
    lateinit var getSubscriptionPriceTextUseCase: SubscriptionTextProvider

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        // Clearing the reference after dismissing lets the next true restoring value create a
        // fresh dialog.
        loadingDialog = null
    }

    private fun navigateToLocationPermission() {
        // With no phone argument this passes an empty string.
        createDefaultCircleAndShare.createCircleAndShareInvite(requireActivity(), phone)
        // Looks up the onboarding nav host in the activity instead of this fragment's own
        // controller, and the !! throws if that view is not found.
        requireActivity()
            .findViewById<View>(R.id.navFragmentOnboardingMain)!!
            .findNavController()
            .navigateSafe(R.id.locationPermissionFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the dialog reference along with the view, so a recreated view starts with no
        // dialog recorded.
        loadingDialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getSubscriptionPriceTextUseCase.subscriptionText().observe(viewLifecycleOwner) {
            binding.priceText.text = it
        }


        // A missing argument becomes an empty string, which hides the location card at the end of
        // this block.
        phone = arguments?.getString("phone_number") ?: ""
        with(binding.locationInfo) {
            check.isVisible = true
            tvProgress.setText(R.string.location_determined)
            tvProgress.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary))
            tvPhoneNumber.text = phone
            root.isVisible = phone.isNotBlank()
        }


        binding.close.setOnClickListener {
            trackSourceEvent("subscription_closed")
            navigateToLocationPermission()
        }
        // Whether the user may skip the paywall is decided by the billing manager.
        binding.close.isVisible = !billing.isCloseHidden()

        binding.privacyPolicy.setOnClickListener {
            openUrl(getString(R.string.url_pp))
        }

        binding.termsOfUse.setOnClickListener {
            openUrl(getString(R.string.url_tos))
        }

        binding.restore.setOnClickListener { viewModel.restorePurchases() }

        binding.subscribe.setSafeClickListener {
            trackPurchaseEvent("subscription_subscribe_button_clicked")
            appsFlyerManager.logEventPairs("af_initiated_checkout")
            billing.purchase(requireActivity(), "yearly_60_no_trial")
        }

        // Every false emission sends another subscription_shown event, and a true emission skips
        // the paywall entirely.
        billing.getSubscribedLiveData().observe(viewLifecycleOwner) { isSubscribed ->
            if (isSubscribed) navigateToLocationPermission()
            else trackSourceEvent("subscription_shown")
        }

        // Both billing listeners are registered again each time the view is created.
        billing.setPurchaseListener {
            Logger.log("purchase success")
            trackPurchaseEvent("subscription_purchased")
            navigateToLocationPermission()
        }

        billing.setErrorListener { _, error ->
            Logger.log("purchase error")
            amplitudeHelper.sendEvent("subscription_error") {
                put("reason", error)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Bound to the view lifecycle, so collection stops when the view is destroyed.
            // collectLatest cancels the handling of an older value when a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.restoring.collectLatest { restoring ->
                    if (restoring) showLoadingDialog()
                    else dismissLoadingDialog()
                }
            }
        }

    }

    private fun trackPurchaseEvent(event: String) {
        amplitudeHelper.sendEvent(event) {
            put("source", source)
            put("purchase_id", "yearly_60_no_trial")
            // Reads the button title from the binding, so this only works while the view exists.
            put("button_title", binding.subscribe.getTitle())
        }
    }

    private fun trackSourceEvent(event: String) {
        amplitudeHelper.sendEvent(event) {
            put("source", source)
        }
    }

    private fun showLoadingDialog() {
        // Guards against stacking a second dialog when restoring emits true twice in a row.
        if (loadingDialog != null) return
        loadingDialog = LoadingDialogFragment()
        loadingDialog?.show(childFragmentManager, null)
    }

}
