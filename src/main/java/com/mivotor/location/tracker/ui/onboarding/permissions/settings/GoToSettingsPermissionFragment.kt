/*
 * Runs the onboarding step that asks for background ("always") location after fine location has
 * been granted. The allow button starts a Dexter request for ACCESS_BACKGROUND_LOCATION and
 * reports the answer, while the skip button moves on without asking. A permanent denial sets
 * returningFromSettings and opens the app's system settings page. onResume uses that flag once to
 * move on if background access was granted there. navigateNext pops back when onboarding is
 * already finished and otherwise goes to the profile destination.
 */
package com.mivotor.location.tracker.ui.onboarding.permissions.settings

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import analytics2.AmplitudeHelper
import app.auth.SessionManager
import app.util.UiUtils
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.single.BasePermissionListener
import com.mivotor.location.tracker.R
import app.binding.FragmentGoToSettingsPermissionBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.NavControllerHelper
import logging.Logger

@AndroidEntryPoint
class GoToSettingsPermissionFragment :
    HiltGoToSettingsPermissionFragment(R.layout.fragment_go_to_settings_permission) {
    private val binding by viewBindingDelegate(FragmentGoToSettingsPermissionBinding::bind)
    /**
     * Reported as the "source" of the popup-clicked event; it is never reassigned here.
     */
    private var source: String = "onboarding"

    // Set when the app settings screen was opened, so onResume re-checks the permission.
    private var returningFromSettings = false

    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper


    @Inject
    lateinit var userSessionManager: SessionManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        amplitudeHelper.sendEvent("onboarding_allow_location_always_screen_shown") {
            put("fake_popup", false)
        }

        with(binding) {
            allowButton.setSafeClickListener {
                amplitudeHelper.trackEvent("onboarding_allow_location_always_button_clicked")
                requestBackgroundPermission()
            }

            skipText.setSafeClickListener {
                amplitudeHelper.trackEvent("onboarding_allow_location_always_skip_clicked")
                navigateNext()
            }

            // From Android 11 (R), the always option is offered on the settings page rather than
            // in the permission dialog, so the prompt and button text point the user there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                binding.pleasePressText.setText(R.string.please_choose_in_settings)
                binding.buttonText.setText(R.string.go_settings)
            }
        }
    }

    private fun requestBackgroundPermission() {
        amplitudeHelper.trackEvent("allow_location_always_popup_shown")

        Dexter.withContext(requireContext()).withPermission(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ).withListener(object : BasePermissionListener() {
            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                super.onPermissionGranted(response)
                Logger.log("background granted")
                trackBackgroundAnswer(true)
                navigateNext()
            }

            override fun onPermissionDenied(response: com.karumi.dexter.listener.PermissionDeniedResponse?) {
                super.onPermissionDenied(response)
                Logger.log("background onPermissionDenied")
                trackBackgroundAnswer(false)
                // Only a permanent denial opens settings. The flag is set first so that onResume
                // re-checks when the user comes back. A plain denial leaves the user on this
                // screen.
                if (response != null && response.isPermanentlyDenied) {
                    returningFromSettings = true
                    openSettings()
                }
            }
        }).check()
    }

    private fun trackBackgroundAnswer(granted: Boolean) {
        amplitudeHelper.sendEvent("allow_location_always_popup_clicked") {
            put("source", source)
            put("granted", granted)
        }
        // A denial here still leaves fine location from the previous screen, so the stored
        // permission level falls back to authorisedWhenInUse rather than denied.
        amplitudeHelper.setLocationPermission(if (granted) "authorisedAlways" else "authorisedWhenInUse")
    }

    /**
     * Unlike the location screen's version, this does not set returningFromSettings; the denial
     * handler sets it before calling.
     */
    private fun openSettings() {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs only after a settings visit, and clears the flag first so it fires once. If
        // background access is still missing, nothing happens and the user can tap allow or skip.
        if (!returningFromSettings) return
        returningFromSettings = false
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            navigateNext()
        }
    }

    private fun navigateNext() {
        // Same routing as the location screen: pop back once onboarding is finished, otherwise
        // continue to the profile destination.
        if (userSessionManager.isOnboardingFinished()) {
            NavControllerHelper.findController(this).navigateUp()
        } else {
            UiUtils.navigate(
                NavControllerHelper.findController(this),
                R.id.profileFragment
            )
        }
    }
}
