/*
 * Shows an onboarding paywall with three plan boxes, driven by PaywallViewModel. Box taps record a
 * product id in the view model and the subscribe button starts a purchase. The fragment then
 * redraws from the view model's state flow: it toggles a progress dialog, shows messages, fills in
 * prices and highlights the box for the selected plan. A separate isPremium collector either
 * creates a default circle and moves to the location permission screen, or sends a navigation
 * event.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.threebox.v3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import billing.PaywallPlan
import billing.Pricing.PricePeriod
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.databinding.FragmentPaywallThreeBoxV2Binding
import common.CreateDefaultCircleAndShare
import common.SnackbarManager
import common.formatPricePerWeek
import common.navigateSafely
import common.setDebouncedClickListener
import common.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import dialog.ProgressDialogFragment
import event.AppEvent.NavigationEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import paywall.PaywallViewModel
import web.openUrl

@AndroidEntryPoint
class PaywallThreeBoxV3Fragment: Fragment(R.layout.fragment_paywall_three_box_v2) {
    private val binding: FragmentPaywallThreeBoxV2Binding by viewBinding(FragmentPaywallThreeBoxV2Binding::bind)

    private val viewModel: PaywallViewModel by viewModels()

    @Inject
    lateinit var snackbarManager: SnackbarManager

    @Inject
    lateinit var createDefaultCircleAndShare: CreateDefaultCircleAndShare

    /**
     * Kept so that at most one dialog is shown at a time; null means this fragment holds no open
     * dialog.
     */
    private var progressDialog: ProgressDialogFragment? = null

    /**
     * Read from the phone_number argument in f1, or empty when that argument is absent, and passed
     * to the circle-sharing use case before navigating.
     */
    private lateinit var phone: String

    /**
     * A price box tap only records a product id in the view model; the highlight comes later from
     * the state collector, not from the tap itself.
     */
    private fun setupClickListeners() {
        binding.weekPriceBox.setDebouncedClickListener {
            viewModel.selectProduct("location.week.12.99")
        }

        binding.monthPriceBox.setDebouncedClickListener {
            viewModel.selectProduct("yearly_60_no_trial")
        }

        binding.yearPriceBox.setDebouncedClickListener {
            viewModel.selectProduct("location.annual.59.99")
        }

        binding.privacyPolicy.setOnClickListener {
            val pricingPageUrl = getString(R.string.url_pp)
            openUrl(pricingPageUrl)
        }

        binding.termsOfUse.setOnClickListener {
            val tosUrl = getString(R.string.url_tos)
            openUrl(tosUrl)
        }

        binding.restore.setOnClickListener {
            viewModel.restorePurchases()
        }

        // The purchase runs against the hosting activity and is tagged "onboarding"; its progress
        // and outcome come back through state and isPremium.
        binding.subscribe.setDebouncedClickListener {
            viewModel.purchase(
                requireActivity(),
                "onboarding"
            )
        }
    }

    private fun updateSelectedPlan(
        plans: List<PaywallPlan>?,
        selectedIndex: Int
    ) {
        // Highlights the box whose product id matches the plan at selectedIndex. A null plan list
        // leaves the boxes untouched, and a plan with any other id clears all three.
        plans?.get(selectedIndex)?.let { plan ->
            binding.weekPriceBox.setActive(plan.productId == "location.week.12.99")
            binding.monthPriceBox.setActive(plan.productId == "yearly_60_no_trial")
            binding.yearPriceBox.setActive(plan.productId == "location.annual.59.99")
        }
    }

    // Prices are only shown once all three plans are available.
    private fun bindPlanPrices(plans: List<PaywallPlan>?) {
        if (plans.isNullOrEmpty() || plans.size < 3) return

        binding.weekPriceBox.apply {
            // Plans are looked up by id rather than by position, so the order of the list does not
            // matter here.
            val plan = plans.find {
                it.productId == "location.week.12.99"
            }
            setPrice(getString(R.string.price_only))
            setPricePerWeek(
                getString(
                    R.string.price_per_week,
                    plan?.pricing?.formattedPrice
                )
            )
        }
        binding.monthPriceBox.apply {
            val plan =
                plans.find { it.productId == "yearly_60_no_trial" }
            setPrice(
                getString(
                    R.string.price_per_month,
                    plan?.pricing?.formattedPrice
                )
            )
            // The per-week line comes from formatPricePerWeek, which takes the formatted monthly
            // price with the MONTH period; the year box does the same with YEAR.
            setPricePerWeek(
                getString(
                    R.string.price_with_only_per_week,
                    formatPricePerWeek(
                        plan?.pricing?.formattedPrice,
                        PricePeriod.MONTH
                    )
                )
            )
        }
        binding.yearPriceBox.apply {
            val plan = plans.find {
                it.productId == "location.annual.59.99"
            }
            setPrice(
                getString(
                    R.string.price_per_year,
                    plan?.pricing?.formattedPrice
                )
            )
            setPricePerWeek(
                getString(
                    R.string.price_with_only_per_week,
                    formatPricePerWeek(
                        plan?.pricing?.formattedPrice,
                        PricePeriod.YEAR
                    )
                )
            )
        }
    }

    private fun showProgressDialog() {
        // Every state emission calls either show or dismiss, so this guard keeps repeated loading
        // states from stacking dialogs.
        if (progressDialog != null) return

        progressDialog = ProgressDialogFragment().apply {
            t2(
                childFragmentManager,
                null
            )
        }
    }

    private fun dismissProgressDialog() {
        progressDialog?.g2()
        // Cleared so that the next loading state creates a new dialog.
        progressDialog = null
    }

    private fun navigateToLocationPermission() {
        val firstActivity = requireActivity()
        createDefaultCircleAndShare.execute(firstActivity, phone)

        // The nav controller is found through the activity's onboarding host view, not through
        // this fragment.
        val navHostView = firstActivity.findViewById<View>(R.id.navFragmentOnboardingMain)
        Navigation.findNavController(navHostView).navigateSafely(R.id.locationPermissionFragment)
    }

    private fun observeState(): Job {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses below RESUMED and restarts on resume, so the latest state is
            // applied again each time the screen comes back.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collectLatest { state ->
                    if (state.isLoading || state.isPurchasing) showProgressDialog() else dismissProgressDialog()

                    state.message
                        ?.let {
                            snackbarManager.showMessage(it)

                            // The view model is notified in the same emission that carried the
                            // message, right after the snackbar is shown.
                            viewModel.onMessageShown()
                        }

                    // An error is never displayed; it triggers a restore attempt and is then
                    // acknowledged.
                    state.error?.let {
                        viewModel.restorePurchases()
                        viewModel.onErrorShown()
                    }

                    // Prices are bound before the selection highlight, and both run on every
                    // emission.
                    bindPlanPrices(state.plans)
                    updateSelectedPlan(
                        state.plans,
                        state.selectedIndex
                    )
                }
            }
        }

        // This collector is not wrapped in repeatOnLifecycle, so it keeps running while the screen
        // is paused, until the view is destroyed.
        return viewLifecycleOwner.lifecycleScope.launch {
            // True navigates forward; false sends a NavigationEvent carrying "onboarding" and the
            // view model's source.
            viewModel.isPremium.collectLatest { shouldNavigate ->
                if (shouldNavigate) {
                    navigateToLocationPermission()
                } else {
                    viewModel.sendEvent(
                        NavigationEvent(
                            "onboarding",
                            viewModel.source
                        )
                    )
                }
            }
        }
    }

    override fun N0() {
        super.N0()
        // Drops the dialog reference so that a later show builds a new dialog instead of returning
        // early.
        progressDialog = null
    }

    override fun f1(view: View, bundle: Bundle?) {
        super.f1(view, bundle)
        // The month box header is formatted with 65 as the argument of save_n_percent.
        binding.monthPriceBox.setHeaderTitle(getString(R.string.save_n_percent, 65))
        // Must be assigned before observeState, because the isPremium collector reads phone and
        // the lateinit would throw if it were unset.
        phone = arguments?.getString("phone_number").orEmpty()
        observeState()
        setupClickListeners()
    }

    companion object
}
