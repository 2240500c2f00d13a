/*
 * Hosts the main screen: a map under a bottom sheet that holds a nested navigation host, with
 * bottom-nav tabs, a my-location button and an SOS button. onCreate starts the location tracking
 * service. onViewCreated then marks onboarding finished, asks for notification permission, prompts
 * for location settings, wires up the map, sheet and navigation, and passes geofence zones to the
 * map view model. The four view models are scoped to the activity, so their state is shared with
 * any fragment that uses the same owner. Notification setup is reached on several paths: directly,
 * after the permission prompt, or in onResume after a return from app settings.
 */
package com.mivotor.location.tracker.ui.main

import analytics2.AmplitudeHelper
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.auth.SessionManager
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.location.tracker.R
import app.binding.FragmentMainBaseBinding
import com.mivotor.location.tracker.ui.LocationTrackingService
import com.mivotor.location.tracker.ui.main.geofence.GeofenceViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.Logger
import notifications.NotificationsManager
import permissions.openAppSettings
import billing.BillingManager
import app.util.SosAlertHelper
import app.util.toPx
import app.util.hideKeyboard
import app.util.setSafeClickListener
import app.util.viewBindingDelegate

@AndroidEntryPoint
class MainFragment : HiltMainFragmentBase(R.layout.fragment_main_base) {

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper

    @Inject
    lateinit var billing: BillingManager

    @Inject
    lateinit var sosAlertHelper: SosAlertHelper

    @Inject
    lateinit var notificationsManager: NotificationsManager

    /**
     * ownerProducer returns the activity, so these instances outlive this fragment's view and are
     * the same ones other fragments get when they also scope to the activity.
     */
    private val mapViewModel: MapViewModel by viewModels(ownerProducer = { requireActivity() })
    private val geofenceViewModel: GeofenceViewModel by viewModels(ownerProducer = { requireActivity() })
    private val bottomBehaviorViewModel: BottomBehaviorViewModel by viewModels(ownerProducer = { requireActivity() })
    private val sosViewModel: SOSViewModel by viewModels(ownerProducer = { requireActivity() })
    private val binding by viewBindingDelegate(FragmentMainBaseBinding::bind)
    /**
     * Looked up again on every access instead of being cached, so it always uses the current
     * binding.
     */
    val bottomSheetBehavior: BottomSheetBehavior<FragmentContainerView>
        get() = BottomSheetBehavior.from(binding.navFragmentInner)
    /**
     * Resolved from the nested NavHostFragment on first use and then kept for the fragment's whole
     * life, not just for one view.
     */
    private val navController by lazy {
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.navFragmentInner) as NavHostFragment

        return@lazy navHostFragment.navController
    }

    // Set when the user was sent to the app settings to grant the notification permission
    private var pendingSettingsReturn = false

    /**
     * Registered when the fragment is constructed, as the activity result API requires; a grant
     * sets up notifications and a denial shows the settings dialog.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onNotificationPermissionResult(isGranted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so it happens once per fragment instance and
        // not again each time the view is recreated.
        startLocationService()
    }

    @SuppressLint("MissingPermission")
    private fun setupMap() {
        // The sheet and navigation listeners are attached first; getMapAsync calls back later,
        // once the map is ready, and only then applies the style.
        setupBottomSheet()
        setupNavigation()

        val mapFragment = childFragmentManager.findFragmentById(R.id.maps) as SupportMapFragment
        mapFragment.getMapAsync { googleMap ->
            mapViewModel.onMapReady(googleMap)
            googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(),
                    R.raw.maps_style
                )
            )
        }


        // True shows both floating buttons; false sets them to GONE, so they take no layout space.
        mapViewModel.zoneMode.observe(viewLifecycleOwner) {
            binding.myLocationButton.setVisibility(if (it) View.VISIBLE else View.GONE)
            binding.sosButton.setVisibility(if (it) View.VISIBLE else View.GONE)
        }

        sosViewModel.stateLive.observe(viewLifecycleOwner) { state ->
            binding.sosButton.apply {
                // Each SOS state carries its own label and color resources, so the button restyles
                // whenever the state changes.
                setText(state.stringResId)
                setBackgroundColor(resources.getColor(state.colorRes, null))
            }
        }

        binding.myLocationButton.setSafeClickListener {
            Logger.debug("my location click")
            mapViewModel.requestCurrentLocation()
        }
        binding.sosButton.setSafeClickListener {
            Logger.debug("sos click")
            amplitudeHelper.logEvent("sos_clicked")
            // Passes mapViewModel's lastLocation as it stands at the moment of the click.
            sosViewModel.onSosClicked(mapViewModel.lastLocation)
        }

        // For each alert location, switches the nested navigation to the circles tab first and
        // then zooms the map to that spot.
        sosAlertHelper.getAlertLocation().observe(viewLifecycleOwner) { location->
            navController.navigate(R.id.circlesFragment)
            mapViewModel.zoomTo(location)
        }

        // data is a pair: the second item's id becomes the user id as a Long, and whether the
        // first item is non-null is passed as the flag.
        sosAlertHelper.getSosAlerts().observe(viewLifecycleOwner) { data ->
            mapViewModel.onSosUser(data.second.id.toLong(), data.first != null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener reads binding, so it is detached when the view goes away; navController
        // itself survives because the lazy value is kept.
        navController.removeOnDestinationChangedListener(navDestinationListener)
        permissionLauncher.unregister()
    }

    override fun onResume() {
        super.onResume()
        // Acts only after showPermissionDialog sent the user to settings. If notifications are now
        // allowed, it sets them up and clears the flag; if they are still denied, the flag stays
        // set and the check repeats on the next resume.
        if (pendingSettingsReturn &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) {
            notificationsManager.setupNotifications()
            pendingSettingsReturn = false
        }
    }

    private fun setupNavigation() {
        // Uses a local controller instead of the lazy field; both come from the same
        // NavHostFragment.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.navFragmentInner) as NavHostFragment
        val navController = navHostFragment.navController

        navController.addOnDestinationChangedListener(navDestinationListener)

        // Reselecting the current tab returns true without navigating, so no duplicate destination
        // is pushed. Any other known item navigates to the destination with the same id, and an
        // unknown item does nothing. Every path returns true, which marks the item as selected.
        binding.bottomNav.setOnItemSelectedListener { menuItem ->

            val currentDestId = navController.currentDestination!!.id
            when (menuItem.itemId) {
                R.id.circlesFragment -> {
                    if (currentDestId == R.id.circlesFragment)
                        return@setOnItemSelectedListener true
                    else
                        navController.navigate(R.id.circlesFragment)
                }

                R.id.geofenceFragment -> {
                    if (currentDestId == R.id.geofenceFragment)
                        return@setOnItemSelectedListener true
                    else
                        navController.navigate(R.id.geofenceFragment)
                }

                R.id.settingsFragment -> {
                    if (currentDestId == R.id.settingsFragment)
                        return@setOnItemSelectedListener true
                    else
                        navController.navigate(R.id.settingsFragment)
                }

            }
            return@setOnItemSelectedListener true
        }
    }

    /**
     * Runs on every destination change and sets the sheet to match. The circles and geofence tabs
     * open half-expanded and hideable, history opens fully expanded and hideable, and settings
     * opens fully expanded and not hideable. Any other destination leaves the sheet as it was.
     */
    private val navDestinationListener = NavController.OnDestinationChangedListener { _, dest, _ ->
        Logger.debug("new destination ${dest.id}")
        Logger.debug("R.id.geofenceFragment 2131296580,R.id.circlesFragment 2131296441 ")

        BottomSheetBehavior.from(binding.navFragmentInner).let { behavior ->

            when (dest.id) {
                R.id.circlesFragment, R.id.geofenceFragment -> {
                    behavior.isHideable = true
                    behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }

                R.id.historyFragment -> {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isHideable = true
                }

                R.id.settingsFragment -> {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isHideable = false
                }
            }

        }
    }

    private fun setupBottomSheet() {
        BottomSheetBehavior.from(binding.navFragmentInner).apply {

            // isFitToContents false enables the half-expanded state. The peek is half the screen
            // height, for example 1000 px on a 2000 px tall display.
            isFitToContents = false
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
            peekHeight = resources.displayMetrics.heightPixels / 2
            // Sets the background for the initial state, since the callback below fires only on
            // later changes.
            applySheetState(state)

            this.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Logger.debug("BOTTOM SHEET onStateChanged state = ${newState}")
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            // Collapsed uses a fixed peek of 124 converted by toPx; half-expanded
                            // restores the half-screen peek. Both hide the keyboard.
                            peekHeight = 124.toPx
                            hideKeyboard()
                        }

                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            peekHeight = resources.displayMetrics.heightPixels / 2
                            hideKeyboard()
                        }

                    }

                    // Every new state, including those not matched above, goes to the shared view
                    // model and restyles the background.
                    bottomBehaviorViewModel.setState(newState)
                    applySheetState(newState)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // The raw slide offset goes to the shared view model for its observers.
                    bottomBehaviorViewModel.setOffset(slideOffset)
                }
            })
        }
    }

    /**
     * Only a fully expanded sheet gets the flat surface color. Every other state, including
     * collapsed, dragging and half-expanded, uses the rounded-top drawable.
     */
    private fun applySheetState(newState: Int) {
        // background
        val resId = when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> R.color.night_surface_drawers
            else -> R.drawable.bg_rounded_corners_top
        }
        binding.navFragmentInner.setBackgroundResource(resId)
    }

    private fun requestLocationSettings() {
        // A high-accuracy request with a 10000 ms interval and a 5000 ms fastest interval. It only
        // describes the needs for the settings check and receives no updates here.
        val locationRequest = LocationRequest.create().apply {
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true) // Forces dialog to appear
            .build()

        val client = LocationServices.getSettingsClient(requireContext())
        val task = client.checkLocationSettings(settingsRequest)

        // Only a failure the Play services client can resolve shows the system dialog, with
        // request code 111 on the activity. Success and other failures do nothing here.
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                try {
                    exception.startResolutionForResult(requireActivity(), 111)
                } catch (sendEx: IntentSender.SendIntentException) {
                    // The settings dialog could not be shown; ignored
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reaching this screen records onboarding as finished.
        sessionManager.setOnboardingFinished(true)

        requestNotificationPermission()

        // Runs right after the permission request, whatever its outcome, so setup starts before
        // the prompt is answered.
        notificationsManager.setupNotifications()

        requestLocationSettings()

        setupMap()

        // Collects zones only while the view is at least started and forwards each list to the
        // map; the load below is triggered after the collector is launched.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            geofenceViewModel.zones
                .collect(mapViewModel::setGeoZones)
        }

        geofenceViewModel.getGeoZones()


        amplitudeHelper.logEvent("main_screen_shown")

    }

    private fun requestNotificationPermission() {
        // Below Android 13 there is no runtime permission, so notifications are set up directly.
        // On 13 and up, the permission is requested only when it is denied and the manager allows
        // another request, and each request is then recorded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_DENIED
            ) {
                if (notificationsManager.shouldRequestPermission()) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    notificationsManager.markPermissionRequested()
                }
            } else {
                notificationsManager.setupNotifications()
            }
        } else {
            notificationsManager.setupNotifications()
        }
    }

    private fun onNotificationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            notificationsManager.setupNotifications()
        } else {
            showPermissionDialog()
        }
    }

    /**
     * Cancel just closes the dialog. Open settings sends the user to the app settings and sets
     * pendingSettingsReturn, so onResume can finish setup on return.
     */
    private fun showPermissionDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.notification_permission_alert_title)
            .setMessage(R.string.notification_permission_alert_message)
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.open_settings) { dialog, _ ->
                openAppSettings()
                pendingSettingsReturn = true
                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun startLocationService() {
        val serviceIntent = Intent(requireContext(), LocationTrackingService::class.java)
        // Android 8.0 and up uses startForegroundService so the service can run in the foreground;
        // older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().startForegroundService(serviceIntent)
        } else {
            requireContext().startService(serviceIntent)
        }
    }
}
