/*
 * MapViewModel and GeofenceViewModel are shared with the activity, so the map being drawn on and
 * the zone list being refreshed outlive this screen. On creation the fragment switches the map to
 * ADD_NEW_ZONE, loads any zone being edited into the view models and the inputs, then keeps the
 * save button in step with the name field and the address the map reports. Saving goes through
 * AddNewZoneViewModel. Its zoneEvents reload the zones and leave the screen.
 */
package com.mivotor.location.tracker.ui.main.geofence.add

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import analytics2.AmplitudeHelper
import app.binding.ZoneEditBinding
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import com.google.android.material.slider.Slider
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.data.models.GeoZone
import com.mivotor.location.tracker.ui.ErrorManager
import com.mivotor.location.tracker.ui.main.AddressText
import com.mivotor.location.tracker.ui.main.MainTab
import com.mivotor.location.tracker.ui.main.MapViewModel
import com.mivotor.location.tracker.ui.main.geofence.GeofenceViewModel
import javax.inject.Inject

// Adds a zone, or edits the one passed as "zone": its name, the point long-pressed on the map and its radius
class AddNewZoneFragment : AddNewZoneBaseFragment(R.layout.fragment_add_new_zone) {

    private val binding by viewBindingDelegate(ZoneEditBinding::bind)
    private val viewModel by viewModels<AddNewZoneViewModel>()
    private val mapViewModel by viewModels<MapViewModel>({ requireActivity() })
    private val geofenceViewModel by viewModels<GeofenceViewModel>({ requireActivity() })

    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper

    @Inject
    lateinit var errorManager: ErrorManager

    /**
     * The last address the map reported for the chosen point. It is null until the first report,
     * and saving stays off until then.
     */
    private var addressText: AddressText? = null

    companion object {
        @JvmStatic
        fun onSliderValueChanged(fragment: AddNewZoneFragment, slider: Slider, value: Float, fromUser: Boolean) {
            fragment.mapViewModel.setZoneRadius(value)
            fragment.binding.tvRadius.text = fragment.getString(R.string.radius_meters, value.toInt())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When there is no "zone" argument, the screen adds a new zone instead of editing one.
        val zone = arguments?.get("zone") as GeoZone?

        mapViewModel.setDestination(MainTab.ADD_NEW_ZONE)
        if (zone != null) {
            viewModel.setCurrentZone(zone)
            mapViewModel.editZone(zone)
            binding.etZoneName.setText(zone.name)
            binding.slider.value = zone.radius.toFloat()
        }
        // Runs once with the starting value, so the map and the label show a radius before the
        // user touches the slider.
        onSliderValueChanged(this, binding.slider, binding.slider.value, false)
        binding.slider.addOnChangeListener(ZoneSliderListener(this))

        binding.etZoneName.doAfterTextChanged { updateSaveButton() }

        // Each time the map picks a point, the address is stored for saving and the button is
        // checked again.
        mapViewModel.addressText.observe(viewLifecycleOwner) {
            addressText = it
            binding.etZoneLocation.text = it.value
            updateSaveButton()
        }

        viewModel.zoneEvents.observe(viewLifecycleOwner) {
            // Reloads the shared zone list so that the saved zone is in it when the previous
            // screen comes back.
            geofenceViewModel.getGeoZones()
            findNavController().navigateUp()
        }

        binding.btnBack.setSafeClickListener {
            findNavController().navigateUp()
        }

        binding.btnAddCircle.setSafeClickListener {
            // A tap before the map has reported an address does nothing.
            val address = addressText ?: return@setSafeClickListener
            // The name is trimmed, the radius is cut to whole meters, and the coordinates are sent
            // as floats.
            viewModel.saveZone(
                binding.etZoneName.text.toString().trim(),
                address.value,
                binding.slider.value.toLong(),
                address.latLng.latitude.toFloat(),
                address.latLng.longitude.toFloat(),
            )
        }
        // Sets the starting state of the button, which is off until there is both a name and an
        // address.
        updateSaveButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map leaves the zone placing mode with this screen
        mapViewModel.setDestination(MainTab.ZONES)
    }

    // A zone needs a name and a point that doesn't overlap another zone
    private fun updateSaveButton() {
        // If addressText is null, zoneIntersects == false is false, so the button stays off until
        // an address arrives.
        val canSave = binding.etZoneName.text.isNotBlank() && addressText?.zoneIntersects == false
        binding.btnAddCircle.alpha = if (canSave) 1.0f else 0.3f
        binding.btnAddCircle.isEnabled = canSave
    }
}
