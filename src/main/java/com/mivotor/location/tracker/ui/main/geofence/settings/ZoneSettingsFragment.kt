/*
 * Shows the settings screen for one geofence zone read from the "zone" argument and binds the view
 * model's LiveData to a member list, entrance and exit switches, a progress bar and the save
 * button. Each user action on a switch is logged to analytics and then forwarded to the view
 * model, while save goes straight to it. The view model's close event and the back button both pop
 * the screen. Name, address and radius updates from the view model are written back into the same
 * zone object that the edit button hands to the add-zone screen.
 */
package com.mivotor.location.tracker.ui.main.geofence.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import analytics2.AmplitudeHelper
import app.util.navigateSafe
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.data.models.GeoZone
import app.binding.FragmentZoneSettingsBinding
import javax.inject.Inject

class ZoneSettingsFragment : ZoneSettingsBaseFragment(R.layout.fragment_zone_settings) {

    private val binding by viewBindingDelegate(FragmentZoneSettingsBinding::bind)
    private val viewModel by viewModels<ZoneSettingsViewModel>()

    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument yields null, which skips setZone here and makes the edit button pass
        // a null zone; a value of another type throws ClassCastException.
        val zone = arguments?.get("zone") as GeoZone?

        amplitudeHelper.logEvent("geozone_settings_modal_shown")

        if (zone != null) {
            viewModel.setZone(zone)
            binding.tvName.setText(zone.name)
            binding.tvLocation.setText(zone.place)
        }

        val adapter = MemberNotifAdapter { userId, isEnabled ->
            amplitudeHelper.sendEvent("geozone_settings_user_switcher_clicked") {
                put("user_id", userId)
                put("current_state", if (isEnabled) "on" else "off")
            }
            viewModel.onMemberNotifChanged(userId, isEnabled)
        }
        binding.rv.adapter = adapter

        // The progress bar and the notification group are shown as opposites, so exactly one is
        // visible.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.notifictionGroup.visibility = if (isLoading) View.GONE else View.VISIBLE
        }

        viewModel.state.observe(viewLifecycleOwner) { settings ->
            adapter.submitList(settings.members)
            binding.switchEntrance.isChecked = settings.isEntranceEnabled
            binding.switchExit.isChecked = settings.isExitEnabled
        }

        // With no pending changes, save is both disabled and dimmed to 0.3 alpha.
        viewModel.hasChanges.observe(viewLifecycleOwner) { hasChanges ->
            binding.save.alpha = if (hasChanges) 1.0f else 0.3f
            binding.save.isEnabled = hasChanges
        }

        viewModel.closeEvent.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        // Writing into the zone keeps the object bundled by the edit button current; when zone is
        // null only the text view changes.
        viewModel.zoneName.observe(viewLifecycleOwner) { name ->
            binding.tvName.setText(name)
            zone?.name = name
        }

        viewModel.zoneAddress.observe(viewLifecycleOwner) { address ->
            binding.tvLocation.setText(address)
            zone?.place = address
        }

        viewModel.zoneRadius.observe(viewLifecycleOwner) { radius ->
            zone?.radius = radius
        }

        binding.backButton.setSafeClickListener {
            findNavController().navigateUp()
        }

        // Changing isChecked from the state observer also fires this listener when the value
        // differs, so restoring state can log an event and call onExitToggled.
        binding.switchExit.setOnCheckedChangeListener { _, isChecked ->
            amplitudeHelper.sendEvent("geozone_settings_exit_switcher_clicked") {
                put("current_state", if (isChecked) "on" else "off")
            }
            viewModel.onExitToggled(isChecked)
        }

        binding.switchEntrance.setOnCheckedChangeListener { _, isChecked ->
            amplitudeHelper.sendEvent("geozone_settings_entrance_switcher_clicked") {
                put("current_state", if (isChecked) "on" else "off")
            }
            viewModel.onEntranceToggled(isChecked)
        }

        binding.save.setSafeClickListener {
            viewModel.save()
        }

        binding.editImage.setSafeClickListener {
            // The zone passed here carries the edits made by the observers above.
            findNavController().navigateSafe(
                R.id.addNewZoneFragment,
                bundleOf("zone" to zone),
            )
        }
    }
}
