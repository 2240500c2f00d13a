/*
 * Runs the onboarding step that asks for precise location. The continue button starts a Dexter
 * request for ACCESS_FINE_LOCATION, and each answer is reported to analytics before the screen
 * routes on. Once fine location is held on Android 10 (Q) and later, background access is checked
 * on its own: if it is already granted the flow moves on, and otherwise it goes to the screen that
 * asks for background access. A permanent denial opens the app's system settings page and sets
 * returningFromSettings, which onResume uses once to re-check and resume the same branching.
 */
package com.mivotor.location.tracker.ui.onboarding.permissions.location

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import analytics2.AmplitudeHelper
import app.auth.SessionManager
import app.util.UiUtils
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import billing.BillingManager
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.mivotor.location.tracker.R
import app.binding.FragmentLocationPermissionBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.NavControllerHelper
import logging.Logger

@AndroidEntryPoint
class LocationPermissionFragment :
    HiltLocationPermissionFragment(R.layout.fragment_location_permission) {
    private val binding by viewBindingDelegate(FragmentLocationPermissionBinding::bind)
    /**
     * Sent as the "source" property of every popup analytics event; it is never reassigned here,
     * so it stays "onboarding".
     */
    private var source: String = "onboarding"

    // Set when the app settings screen was opened, so onResume re-checks the permission.
    private var returningFromSettings = false

    @Inject
    lateinit var userSessionManager: SessionManager

    @Inject
    lateinit var billing: BillingManager

    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        amplitudeHelper.sendEvent("onboarding_allow_location_screen_shown") {
            put("fake_popup", false)
        }

        with(binding) {
            btnBgContinue.setSafeClickListener {
                amplitudeHelper.trackEvent("onboarding_allow_location_button_clicked")
                continueToPermissionRequest()
            }
        }
    }

    private fun continueToPermissionRequest() {
        requestLocationPermission()
    }

    private fun trackDenied() {
        amplitudeHelper.sendEvent("allow_location_popup_clicked") {
            put("source", source)
            put("granted", false)
            put("answer", "denied")
        }
        amplitudeHelper.setLocationPermission("denied")
    }

    /**
     * Called only once fine location is held. From Q on, background location is a separate runtime
     * permission, so a fine-only grant is recorded as when-in-use and routed to the
     * background-permission screen.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun resolveBackgroundAccess() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            trackAlwaysGranted()
            navigateNext()
        } else {
            trackWhenInUseGranted()
            navigateToSettingsPermission()
        }
    }

    private fun requestLocationPermission() {
        amplitudeHelper.sendEvent("allow_location_popup_shown") {
            put("source", source)
        }

        // check() starts the request, and the outcome arrives in the listener below.
        Dexter.withContext(requireContext()).withPermission(
            Manifest.permission.ACCESS_FINE_LOCATION
        ).withListener(object : PermissionListener {
            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                Logger.log("granted")
                // Below Q, fine location also covers background use, so the grant is reported as
                // authorisedAlways and no second screen is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    resolveBackgroundAccess()
                } else {
                    trackAlwaysGranted()
                    navigateNext()
                }
            }

            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                Logger.log("denied $response")
                trackDenied()
                // A plain denial leaves the user here to press continue again. Only a permanent
                // denial, when the system no longer shows the dialog, sends them to settings.
                if (response != null && response.isPermanentlyDenied) {
                    openSettings()
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                request: PermissionRequest?, permissionToken: PermissionToken?,
            ) {
                Logger.log("onPermissionRationaleShouldBeShown")
                // Goes straight on to the system dialog without showing any rationale UI.
                permissionToken?.continuePermissionRequest()
            }

        }).check()
    }

    private fun trackAlwaysGranted() {
        amplitudeHelper.sendEvent("allow_location_popup_clicked") {
            put("source", source)
            put("granted", true)
            put("answer", "authorisedAlways")
        }
        amplitudeHelper.setLocationPermission("authorisedAlways")
    }

    private fun trackWhenInUseGranted() {
        amplitudeHelper.sendEvent("allow_location_popup_clicked") {
            put("source", source)
            put("granted", true)
            put("answer", "authorisedWhenInUse")
        }
        amplitudeHelper.setLocationPermission("authorisedWhenInUse")
    }

    private fun openSettings() {
        // Set before leaving so that the next onResume knows to re-check the permission.
        returningFromSettings = true
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI targets this app's own details page in system settings.
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Ordinary resumes, such as the first display, do nothing. The flag is cleared before
        // checking, so the re-check runs once per settings visit. If fine location is still
        // missing, the user stays on this screen.
        if (!returningFromSettings) return
        returningFromSettings = false
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                resolveBackgroundAccess()
            } else {
                trackAlwaysGranted()
                navigateNext()
            }
        }
    }

    private fun navigateNext() {
        // Once onboarding is finished, this pops back to the previous destination instead of going
        // forward to the profile screen.
        if (userSessionManager.isOnboardingFinished()) {
            NavControllerHelper.findController(this).navigateUp()
        } else {
            UiUtils.navigate(
                NavControllerHelper.findController(this),
                R.id.profileFragment
            )
        }
    }

    private fun navigateToSettingsPermission() {
        UiUtils.navigate(findNavController(), R.id.goToSettingsPermissionFragment)
    }

}
