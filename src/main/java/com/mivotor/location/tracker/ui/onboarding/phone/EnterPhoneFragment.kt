/*
 * Collects a phone number during onboarding and hands it to the next screen. The number is typed
 * into a field or filled in from a contacts screen, which opens only after the READ_CONTACTS
 * permission is granted. Submitting, either by the button or by a keyboard action, logs analytics
 * events, stores the number in the shared onboarding view model and navigates with the number as
 * an argument. On view creation the screen may also ask for an in-app review, and its close icon
 * leads to a paywall picked by remote config.
 */
package com.mivotor.location.tracker.ui.onboarding.phone

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.mivotor.location.tracker.R
import app.binding.FragmentEnterPhoneBinding
import com.mivotor.location.tracker.ui.main.contacts.ContactsActivity
import com.mivotor.location.tracker.ui.onboarding.MainOnboardingViewModel
import com.mivotor.location.tracker.ui.onboarding.OnboardingStep
import app.util.ContactItem
import app.util.RemoteConfig
import app.util.hideKeyboard
import app.util.navigateSafe
import app.util.openKeyboard
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import analytics2.AmplitudeHelper
import analytics2.AppsFlyerTracker
import billing.BillingManager
import logging.Logger
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

// The binding's names for the phone field and the submit button
private val FragmentEnterPhoneBinding.etPhoneNumber get() = phoneNumberInput
private val FragmentEnterPhoneBinding.startTracking get() = startTrackingButton

@AndroidEntryPoint
class EnterPhoneFragment: HiltEnterPhoneFragment(R.layout.fragment_enter_phone), OnboardingStep {

    private val binding by viewBindingDelegate(FragmentEnterPhoneBinding::bind)

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var billing: BillingManager

    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper

    @Inject
    lateinit var appsFlyerManager: AppsFlyerTracker

    /**
     * The owner comes from viewModelOwner(), so setPhoneNumber writes into whichever store that
     * owner holds, not necessarily one scoped to this fragment.
     */
    private val viewModel by viewModels<MainOnboardingViewModel>(
        ownerProducer = { viewModelOwner() }
    )

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is started.
     */
    private val contactPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onContactPicked
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        amplitudeHelper.logEvent("onboarding_search_location_screen_shown")

        requestInAppReview()

        // Starts disabled and is switched on only by the text watcher below once at least 12
        // characters are present.
        binding.startTracking.isEnabled = false

        // Unrelated editor actions return false so the default handling still runs; the three
        // listed actions are always consumed, even when the length check fails and nothing is
        // submitted.
        binding.etPhoneNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_NEXT
                && actionId != EditorInfo.IME_ACTION_DONE
                && actionId != EditorInfo.IME_ACTION_GO
            ) {
                return@setOnEditorActionListener false
            }

            // Only numbers of 12 to 16 characters are submitted from the keyboard
            if (binding.etPhoneNumber.text.length in 12..16) {
                submitPhoneNumber()
            }

            true
        }

        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Enabling has no upper bound, unlike the 16-character cap on the keyboard path:
                // with 17 characters the button is enabled, while Done on the keyboard does
                // nothing.
                s?.let { binding.startTracking.isEnabled = s.length >= 12 }

            }
        })


        binding.startTracking.setSafeClickListener {
            submitPhoneNumber()
        }

        // Remote config decides which paywall destination the close icon leads to.
        binding.closeIcon.setOnClickListener {
            findNavController().navigateSafe(
                if (remoteConfig.isMultipleSubsEnabled()) R.id.multipleSubsPaywallFragment
                else R.id.introPaywall
            )
        }

        binding.chooseFromContactsText.setOnClickListener {
            onContactsClicked()
        }
    }

    private fun onContactsClicked() {
        requestContactsPermission()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the contacts screen, so the keyboard
        // reopens after a pick.
        binding.etPhoneNumber.openKeyboard()
    }

    private fun requestInAppReview() {
        // With the flag off, no review request is made at all.
        if (!remoteConfig.isRateUsAvailable()) return
        val reviewManager = ReviewManagerFactory.create(requireContext())
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (!isAdded) return@addOnCompleteListener
            if (task.isSuccessful) {
                val reviewInfo = task.result
                reviewInfo?.let {
                    // The outcome of the review flow is not used.
                    reviewManager.launchReviewFlow(requireActivity(), it).addOnCompleteListener { }

                }
            } else {
                Logger.error(task.exception)
            }
        }
    }

    private fun requestContactsPermission() {
        Dexter.withContext(requireContext())
            .withPermission(Manifest.permission.READ_CONTACTS)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    openContactPickerAfterGrant()
                }

                // On denial nothing happens and the phone field stays as it was.
                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                }

                override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken?) {
                    Logger.log("onPermissionRationaleShouldBeShown")
                    // Continuing the token lets the system permission dialog proceed without a
                    // custom rationale screen.
                    token?.continuePermissionRequest()
                }
            }).check()
    }

    private fun openContactPickerAfterGrant() {
        val intent = Intent(requireContext(), ContactsActivity::class.java)
        contactPickerLauncher.launch(intent)
        // Called right after launching so the slide-in animation replaces the default transition
        // for the new activity.
        requireActivity().overridePendingTransition(R.anim.slide_from_bottom, R.anim.empty)
    }

    private fun onContactPicked(result: ActivityResult) {
        // A cancelled pick, a missing result intent or a missing "contact" extra each leave the
        // field unchanged.
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val contact = data.getParcelableExtra<ContactItem>("contact") ?: return

        // Setting the text fires the text watcher, so a number of 12 or more characters enables
        // the button, but nothing is submitted automatically.
        binding.etPhoneNumber.setText(contact.phoneNumber)

    }

    /**
     * Analytics events are sent first, then the number is stored in the view model, the keyboard
     * is hidden and navigation passes the same string under "phone_number".
     */
    private fun submitPhoneNumber() {
        val phoneNumber = binding.etPhoneNumber.text.toString()

        amplitudeHelper.sendEvent("onboarding_search_location_start_clicked") {
            put(
                "entered_number",
                phoneNumber
            )
        }
        appsFlyerManager.trackEvent("onboarding_complete")

        viewModel.setPhoneNumber(phoneNumber)

        hideKeyboard()

        findNavController().navigateSafe(R.id.fakeSearchingFragment,
            bundleOf(
                Pair(
                    "phone_number",
                    phoneNumber
                )
            )
        )
    }
}
