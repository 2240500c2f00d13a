/*
 * Runs the settings screen: it shows and edits the profile (avatar, name, distance units), the
 * notification and battery-sharing toggles, the location-permission entry, legal links, the
 * tutorial, logout, sign-in or premium, and account deletion. Profile edits go to
 * ProfileViewModel, and the states it emits come back through observeAll into handleViewState,
 * which redraws the views. Device preferences are read from and written to UserRepository
 * directly. A new avatar comes from the update-photo bottom sheet's result, which opens either the
 * gallery picker or the camera and ends in updateAvatar. Every change to the notification switch
 * goes through updateNotificationSwitch, so changes made by code never reach
 * onNotificationToggled.
 */
package com.mivotor.location.tracker.ui.main.settings

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.location.tracker.R
import app.binding.FragmentSettingsNewBinding
import com.mivotor.location.tracker.ui.TutorialActivity
import com.mivotor.location.tracker.ui.onboarding.profile.ProfileState
import com.mivotor.location.tracker.ui.onboarding.profile.ProfileViewModel
import com.mivotor.location.tracker.ui.onboarding.profile.observeAll
import analytics2.AmplitudeHelper
import app.data.UserRepository
import app.util.findNavControllerSafeSettings
import permissions.openAppSettings
import app.util.openPremiumScreen
import host.Host
import logging.Logger
import app.util.GoogleSignInHelper
import app.util.createTempImageUri
import app.util.navigateSafe
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import javax.inject.Inject

class SettingsFragment : SettingsBaseFragment(R.layout.fragment_settings_new) {
    private val profileViewModel: ProfileViewModel by viewModels()

    private val binding by viewBindingDelegate(FragmentSettingsNewBinding::bind)

    @Inject lateinit var googleSignInHelper: GoogleSignInHelper
    /**
     * Set when the notification dialog sends the user to app settings. onResume rechecks the
     * permission only while this is true, and clears it once the permission is granted.
     */
    private var awaitingNotificationSettings = false
    /**
     * Cached result of checkLocationPermissions, refreshed in onViewCreated and onResume. It
     * decides whether the location alert badge shows and which screen locationAccess opens.
     */
    private var hasLocationPermission = false
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper

    // ----------------------- Lifecycle --------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        amplitudeHelper.track("navigation_settings_clicked")

        // Computed before setupClickListeners, which reads it to set the alert badge.
        hasLocationPermission = checkLocationPermissions()

        observeAll(profileViewModel.getLiveDataList()) { state ->
            handleViewState(state)
        }

        registerNavigationObservers()
        setupClickListeners()

        // Listen for photo-source result from the update-photo bottom sheet
        setFragmentResultListener("REQ_KEY_UPDATE_PHOTO") { _, bundle ->
            if (bundle.getInt("UPDATE_PHOTO_VALUE", 0) == 0) {
                pickMediaLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            } else {
                val uri = requireContext().createTempImageUri()
                // Stored before launching because the TakePicture result reports only a success
                // flag, not the target URI.
                pendingAvatarUri = uri
                takePictureLauncher.launch(uri)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Check if returning from app notification settings and permission is now granted
        if (awaitingNotificationSettings && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // Restores the stored preference rather than forcing the switch on;
                // onNotificationToggled already saved true before requesting the permission.
                updateNotificationSwitch(userRepository.isNotificationsEnabled())
                awaitingNotificationSettings = false
            }
        }
        hasLocationPermission = checkLocationPermissions()
        binding.locationAccessAlert.isGone = hasLocationPermission
        // Show tutorial alert badge if not seen yet
        binding.tutorialAlert.visibility = if (userRepository.isTutorialSeen()) android.view.View.GONE else android.view.View.VISIBLE

        // Once the tutorial has been seen, the cards are rechained top to bottom as headerView,
        // locNotCard, unitsBatteryCard, tutorialCard, ppTouCard. This reapplies on every resume
        // while the flag is true.
        if (userRepository.isTutorialSeen()) {

            val cs = ConstraintSet()
            cs.clone(binding.constraintLayout)

            cs.connect(R.id.locNotCard, ConstraintSet.TOP, R.id.headerView, ConstraintSet.BOTTOM)
            cs.connect(R.id.unitsBatteryCard, ConstraintSet.TOP, R.id.locNotCard, ConstraintSet.BOTTOM)
            cs.connect(R.id.tutorialCard, ConstraintSet.TOP, R.id.unitsBatteryCard, ConstraintSet.BOTTOM)
            cs.connect(R.id.ppTouCard, ConstraintSet.TOP, R.id.tutorialCard, ConstraintSet.BOTTOM)

            cs.applyTo(binding.constraintLayout)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, including navigation to the name dialog or the photo sheet
        // while this fragment stays on the back stack.
        profileViewModel.saveProfile()
    }

    // -------------------- Image Picker -------------------------
    private val pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        updateAvatar(uri)
    }

    /**
     * Holds the camera target URI only between launching takePictureLauncher and receiving its
     * result.
     */
    private var pendingAvatarUri: Uri? = null

    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            updateAvatar(pendingAvatarUri)
        }
        // Cleared whether or not the capture succeeded, so a later result cannot reuse an old URI.
        pendingAvatarUri = null
    }

    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onNotificationPermissionResult(isGranted)
        }

    // ----------------------- Click Listeners --------------------------
    private fun setupClickListeners() {
        binding.ivAvatar.setSafeClickListener {
            findNavController().navigate(R.id.modalBottomSheetUpdatePhoto)
        }

        binding.tvName.setSafeClickListener { openNewNameDialog() }
        binding.tvEditName.setSafeClickListener { openNewNameDialog() }

        // R.id.km means metric and any other checked id means imperial. A programmatic check()
        // from handleViewState can also fire this listener and call updateUnits again.
        binding.unitsRadio.setOnCheckedChangeListener { _, checkedId ->
            profileViewModel.isMetric = checkedId == R.id.km
            profileViewModel.updateUnits(checkedId == R.id.km)
        }

        binding.tvPP.setSafeClickListener { openPrivacyPolicy() }

        binding.tvTOS.setSafeClickListener { openTermsOfService() }

        binding.tvDeleteAccount.setSafeClickListener { showDeleteAccountDialog() }

        // Sets the initial notification state: on API 33 and later with the permission denied, the
        // switch shows off whatever the stored preference says. This call also attaches
        // onNotificationToggled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            updateNotificationSwitch(false)
        } else {
            updateNotificationSwitch(userRepository.isNotificationsEnabled())
        }

        binding.batterySharingSwitch.setOnCheckedChangeListener { _, checked ->
            userRepository.setBatterySharing(checked)
        }

        // With location permission this opens the settings-permission screen, otherwise the
        // permission-request screen.
        binding.locationAccess.setSafeClickListener { findNavControllerSafeSettings()
                .navigateSafe(
                    if (hasLocationPermission) R.id.goToSettingsPermissionFragment
                    else R.id.locationPermissionFragment) }

        binding.tutorialCard.setSafeClickListener { openTutorial() }

        binding.locationAccessAlert.isGone = hasLocationPermission
        binding.batterySharingSwitch.isChecked = userRepository.isBatterySharing()
        binding.buildVersion.text = "v1.8.3 (73)"
    }

    /**
     * Both fine and coarse location must be granted. If only approximate location is granted, this
     * returns false and the alert stays visible.
     */
    private fun checkLocationPermissions() = ContextCompat.checkSelfPermission(
        requireContext(),
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
        requireContext(),
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    private fun registerNavigationObservers() {
        // getBackStackEntry throws if settingsFragment is not on the back stack, so this relies on
        // this fragment being that destination.
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.settingsFragment)
        val observer =
            androidx.lifecycle.LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry.savedStateHandle.contains(
                        "newName"
                    )
                ) {
                    val newName =
                        navBackStackEntry.savedStateHandle.get<String>("newName") ?: return@LifecycleEventObserver
                    Logger.log("we received new name $newName")
                    // Blank names are ignored, but the key is still cleared below.
                    if (newName.isNotBlank()) {
                        binding.tvName.text = newName
                        profileViewModel.name = newName
                    }
                    // Clearing the key stops the same name from being applied again on later
                    // resumes.
                    navBackStackEntry.savedStateHandle["newName"] = null
                }
            }
        navBackStackEntry.lifecycle.addObserver(observer)

        // The back-stack entry outlives this view, so its observer is removed when the view is
        // destroyed. Otherwise each onViewCreated would add another observer holding an old
        // binding.
        viewLifecycleOwner.lifecycle.addObserver(
            androidx.lifecycle.LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    navBackStackEntry.lifecycle.removeObserver(observer)
                }
            }
        )
    }
    /**
     * After a successful Google sign-out, the button is rebuilt from the current subscription
     * state and the user is sent to profileFragment. On failure only a toast is shown.
     */
    private fun logout() {
        amplitudeHelper.track("settings_logout_confirmed")
        googleSignInHelper.signOut { task ->
            if (task.isSuccessful) {
                updateLogoutButton(profileViewModel.isSubscribed())
                findNavControllerSafeSettings().navigateSafe(R.id.profileFragment)
            } else {
                Toast.makeText(
                    requireContext(),
                    "Unable to log out from Google Account. Try again later.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun showDeleteAccountDialog() {
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialog_AppCompat)
            .setMessage(R.string.are_you_sure_you_want_to_delete_account)
            .setPositiveButton(R.string.delete) { _, _ -> deleteAccount() }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun deleteAccount() {
        amplitudeHelper.track("settings_delete_confirmed")
        profileViewModel.deleteUser()
    }
    /**
     * Picks one of three button states. Subscribed and signed in gives Log out, which calls
     * logout. Subscribed but not signed in gives Sign in, which goes to signInFragment. Not
     * subscribed gives Go premium, with the premium color and icon. Each call replaces the click
     * listener.
     */
    private fun updateLogoutButton(subscribed: Boolean) {
        var action: () -> Unit
        var text: Int
        var textColor: Int = android.R.color.white
        var icon: Int = R.drawable.ic_logout
        if (subscribed && googleSignInHelper.isSignedIn()) {
            text = R.string.logout; action = { logout() }
        } else if (subscribed && !googleSignInHelper.isSignedIn()) {
            text = R.string.sign_in; action = { findNavControllerSafeSettings().navigateSafe(R.id.signInFragment) }
        } else {
            text = R.string.go_premium; action = { openPremium() }
            textColor = R.color.premium
            icon = R.drawable.ic_premium
        }
        binding.tvLogout.setSafeClickListener { action() }
        binding.tvLogout.setText(text)
        binding.tvLogout.setTextColor(requireContext().getColor(textColor))
        binding.tvLogout.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    private fun openNewNameDialog() {
        findNavController().navigate(R.id.newNameDialog)
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_pp)))
        ContextCompat.startActivity(requireContext(), intent, null)
    }

    private fun openTermsOfService() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_tos)))
        ContextCompat.startActivity(requireContext(), intent, null)
    }

    private fun openTutorial() {
        userRepository.markTutorialSeen()
        val intent = Intent(requireContext(), TutorialActivity::class.java)
        startActivity(intent)
    }

    private fun openPremium() {
        openPremiumScreen()
    }



    /**
     * PickVisualMedia yields null when the user cancels, so nothing changes in that case.
     * Otherwise the image is shown locally at once and passed to the view model.
     */
    private fun updateAvatar(imageUri: Uri?) {
        if (imageUri == null) return
        binding.ivPhoto.setImageURI(imageUri)
        profileViewModel.newImage(imageUri)
    }

    private fun handleViewState(viewState: ProfileState) {
        when (viewState) {
            is ProfileState.AvatarChanged -> {
                // An empty relPath is skipped. Otherwise the path is appended to a fixed base
                // address and loaded with a circle crop.
                if (viewState.relPath.isNotEmpty())
                    Glide.with(binding.ivPhoto).load("https://media.example/" + viewState.relPath).circleCrop()
                        .into(binding.ivPhoto)
            }

            is ProfileState.NameChanged -> { binding.tvName.text = viewState.value }
            is ProfileState.MetricChanged -> { binding.unitsRadio.check(if (viewState.isMetric) R.id.km else R.id.miles) }
            is ProfileState.PremiumFlag -> { updateLogoutButton(viewState.value) }
            is ProfileState.DeleteResult -> {
                Logger.log("SettingsFragment deleteAccount success = ${viewState.success}")
                // On success, the flow finishes only if the activity implements Host; otherwise
                // nothing visible happens.
                if (viewState.success) {
                    (requireActivity() as? Host)?.finishFlow()
                } else {
                    Toast.makeText(requireContext(), "Unable to delete account. Try again later.", Toast.LENGTH_SHORT).show()
                }
            }

            else -> {}
        }
    }
    /**
     * Shown after the permission request is denied. Choosing open settings sets
     * awaitingNotificationSettings so onResume can re-enable the switch.
     */
    private fun showNotificationPermissionDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.notification_permission_alert_title)
            .setMessage(R.string.notification_permission_alert_message)
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.open_settings) { dialog, _ ->
                openAppSettings()
                awaitingNotificationSettings = true
                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun onNotificationPermissionResult(isGranted: Boolean) {
        // The switch turns on only if the permission was granted and the stored preference is
        // still true.
        updateNotificationSwitch(isGranted && userRepository.isNotificationsEnabled())
        if (!isGranted) showNotificationPermissionDialog()
    }
    /**
     * On API 33 and later, turning the switch on without the permission saves the preference,
     * requests the permission and sets the switch back to off until the result arrives. In every
     * other case the switch state is saved and the alert badge follows it.
     */
    private fun onNotificationToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED &&
            isChecked) {
            userRepository.setNotificationsEnabled(true)
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            updateNotificationSwitch(false)
            return
        }
        binding.notificationAlert.isGone = isChecked
        userRepository.setNotificationsEnabled(isChecked)
    }
    private fun updateNotificationSwitch(enabled: Boolean) {
        // The listener is detached while isChecked is set, so changes made by code neither save a
        // preference nor trigger a permission request.
        binding.notificationSwitch.setOnCheckedChangeListener(null)
        binding.notificationSwitch.isChecked = enabled
        binding.notificationSwitch.setOnCheckedChangeListener(::onNotificationToggled)
        binding.notificationAlert.isGone = enabled
    }
}
