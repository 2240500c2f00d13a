/*
 * Shows a three-option subscription paywall during onboarding, driven by PaywallViewModel. While
 * the screen is resumed, observeState collects the view model's state: it shows or hides a single
 * progress dialog, shows each error once in a snackbar, and refreshes the price labels and the
 * highlighted box. Tapping a box sends its product id to the view model, and the new state then
 * selects the matching box. A second collector handles navigation requests: it either creates a
 * default circle with the phone argument and opens the location permission screen, or sends an
 * onboarding navigation event.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall.threebox.v1

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import ad.AppEvent.NavigationEvent
import cd.FragmentPaywallThreeBoxV1Binding
import com.mivotor.location.tracker.R
import dagger.hilt.android.AndroidEntryPoint
import ie.PaywallViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import od.ProgressDialogFragment
import te.CreateDefaultCircleAndShare
import te.SnackbarManager
import te.debounce
import te.navigateSafely
import te.viewBinding
import we.openUrl
import yk.PaywallPlan

@AndroidEntryPoint
class PaywallThreeBoxV1Fragment :
        Fragment(R.layout.fragment_paywall_three_box_v1) {

  @Inject lateinit var snackbarManager: SnackbarManager

  @Inject lateinit var createDefaultCircleAndShare: CreateDefaultCircleAndShare

  private val binding by viewBinding(FragmentPaywallThreeBoxV1Binding::bind)

  private val viewModel: PaywallViewModel by viewModels()

  private var progressDialog: ProgressDialogFragment? = null

  /**
   * Read from the "phone_number" argument in onViewCreated, or empty when the argument is absent;
   * it must be set before navigateToLocationPermission reads it.
   */
  private lateinit var phone: String

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    phone = arguments?.getString("phone_number").orEmpty()

    observeState()
    setUpClicks()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the reference means a recreated view starts with no dialog recorded; otherwise
    // showProgressDialog would return early and show nothing.
    progressDialog = null
  }

  private fun observeState(): Job {
    val paywallViewModel = viewModel
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection restarts on each resume and is cancelled on pause, so the dialog and snackbar
      // change only while the screen is visible.
      repeatOnLifecycle(Lifecycle.State.RESUMED) {
        paywallViewModel.state().collectLatest { state ->

          if (state.isLoading || state.isPurchasing) {
            showProgressDialog()
          } else {
            dismissProgressDialog()
          }

          state.errorMessage?.let {
            snackbarManager.show(it)
            // Clearing the error after showing it keeps the same message from appearing again on
            // the next emission.
            viewModel.clearError()
          }
          if (state.restoreResult != null) {
            viewModel.restore()
            viewModel.onRestored()
          }

          updatePrices(state.plans)
          selectPlan(state.plans, state.selectedIndex)
        }
      }
    }

    // This collector is not limited to RESUMED, so navigation requests are handled for the whole
    // view lifetime; only this second Job is returned.
    return viewLifecycleOwner.lifecycleScope.launch {
      viewModel.navigationRequests().collectLatest {
        if (it) {
          navigateToLocationPermission()
        } else {
          viewModel.navigate(
                  NavigationEvent(
                          "onboarding",
                          viewModel.source()))
        }
      }
    }
  }

  private fun updatePrices(plans: List<PaywallPlan>?) {
    // With fewer than three plans the labels stay unchanged. Prices are matched by product id
    // rather than list position, so plan order does not matter; a missing id passes null into the
    // format string.
    if (plans == null || plans.size < 3) return

    binding.weekPriceBox.setPrice(getString(R.string.price_only))
    binding.monthPriceBox.setPrice(
            getString(
                    R.string.price_per_month,
                    plans.firstOrNull { it.productId() == "yearly_60_no_trial" }
                            ?.priceInfo()
                            ?.formattedPrice()))
    binding.yearPriceBox.setPrice(
            getString(
                    R.string.price_per_year,
                    plans.firstOrNull { it.productId() == "location.annual.59.99" }
                            ?.priceInfo()
                            ?.formattedPrice()))
  }

  private fun selectPlan(plans: List<PaywallPlan>?, selectedIndex: Int) {
    // A selectedIndex of 1 picks plans[1]. Only the box whose product id matches that plan becomes
    // active, and the others are set inactive.
    plans?.get(selectedIndex)?.let { selectedPlan ->
      binding.weekPriceBox.setActive(selectedPlan.productId() == "location.week.7.99")
      binding.monthPriceBox.setActive(
              selectedPlan.productId() == "yearly_60_no_trial",
      )
      binding.yearPriceBox.setActive(selectedPlan.productId() == "location.annual.59.99")
    }
  }

  private fun setUpClicks() {

    debounce(binding.weekPriceBox) {
      viewModel.selectPlan("location.week.7.99")
    }

    debounce(binding.monthPriceBox) {
      viewModel.selectPlan("yearly_60_no_trial")
    }

    debounce(binding.yearPriceBox) {
      viewModel.selectPlan("location.annual.59.99")
    }

    binding.privacyPolicy.setOnClickListener { openUrl(this, getString(R.string.url_pp)) }

    binding.terms.setOnClickListener { openUrl(this, getString(R.string.url_tos)) }

    binding.restorePurchases.setOnClickListener { viewModel.restore() }

    debounce(binding.subscribe) {
      viewModel.subscribe(requireActivity(), "onboarding")
    }
  }

  private fun showProgressDialog() {
    // This guard stops repeated loading states from stacking several dialogs.
    if (progressDialog != null) return

    progressDialog =
            ProgressDialogFragment().also { progressDialog -> progressDialog.show(parentFragmentManager, null) }
  }

  private fun dismissProgressDialog() {
    progressDialog?.dismiss()
    progressDialog = null
  }

  private fun navigateToLocationPermission() {
    val act = requireActivity()
    // The default circle is created before navigating, using the phone read in onViewCreated.
    createDefaultCircleAndShare.execute(act, phone)

    val nav =
            Navigation.findNavController(
                    requireActivity().findViewById<View>(R.id.navFragmentOnboardingMain)!!)
    navigateSafely(nav, R.id.locationPermissionFragment)
  }

  companion object
}
