/*
 * Shows the list of geofence zones, with an empty state, and sends the user on to add, open or
 * delete a zone. onViewCreated starts the load and collects GeofenceViewModel's zones flow into
 * setGeoZones. Adding checks for a subscription first. Clicking a zone zooms the shared map and
 * opens that zone's settings. A left swipe opens a confirmation dialog, and its delete button
 * passes the swiped position to deleteZone.
 */
package com.mivotor.location.tracker.ui.main.geofence

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import analytics2.AmplitudeHelper
import billing.BillingManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.data.models.GeoZone
import app.binding.FragmentGeofenceBinding
import com.mivotor.location.tracker.ui.main.MainTab
import com.mivotor.location.tracker.ui.main.MapViewModel
import javax.inject.Inject
import app.util.openPaywall
import app.util.navigateSafe
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class GeofenceFragment : HiltGeofenceFragment(R.layout.fragment_geofence) {

  private val binding by viewBindingDelegate(FragmentGeofenceBinding::bind)

  @Inject
  lateinit var amplitudeHelper: AmplitudeHelper

  @Inject
  lateinit var billing: BillingManager

  /**
   * Both view models are scoped to the activity, so state set here, such as the map zoom target,
   * is shared with other fragments that use the same activity scope.
   */
  private val geofenceViewModel by viewModels<GeofenceViewModel>({ requireActivity() })
  private val mapViewModel by viewModels<MapViewModel>({ requireActivity() })

  private fun addZone() {
    // Without a cached subscription the paywall opens with the source createGeofence, and the
    // add-button event is not logged.
    if (billing.hasCachedSubscription()) {
      amplitudeHelper.logEvent("geozones_add_button_clicked")
      findNavController().navigateSafe(
        R.id.addNewZoneFragment
      )
    } else {
      openPaywall(
        args = bundleOf("source" to "createGeofence")
      )
    }

  }

  private fun onZoneClick(zone: GeoZone) {
    amplitudeHelper.sendEvent("geozones_geozone_clicked") {
      put("geozone_id", zone.id)
    }
    mapViewModel.zoomTo(
      LatLng(zone.latitude.toDouble(), zone.longitude.toDouble())
    )

    findNavController().navigateSafe(
      R.id.zoneSettingsFragment,
      bundleOf("zone" to zone)
    )
  }

  /**
   * Pushes the list into the adapter and switches between the list and the empty state. With zero
   * zones the list is hidden and the empty image, text and add prompt show; with one or more zones
   * it is the reverse. The safe cast skips the submit if the adapter is not a GeoZoneAdapter.
   */
  private fun setGeoZones(geoZones: List<GeoZone>) {
    (binding.rv.adapter as? GeoZoneAdapter)?.submitList(geoZones)

    binding.rv.isVisible = geoZones.isNotEmpty()
    binding.ivEmpty.isVisible = geoZones.isEmpty()
    binding.tvEmpty.isVisible = geoZones.isEmpty()
    binding.tvAddZone.isGone = geoZones.isNotEmpty()
  }

  private fun showDeleteGeoZoneAlertDialog(position: Int) {
    MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_MaterialAlertDialog)
      .setTitle(R.string.are_you_sure_you_want_to_delete_circle)
      .setMessage(R.string.it_will_also_disapper_for_every_member)
      .setOnDismissListener {
        // Runs on every close: delete, cancel or a tap outside. Rebinding the row brings back a
        // row that the swipe slid away. After a delete, the removal arrives through the zones
        // flow.
        binding.rv.adapter?.notifyItemChanged(position)
      }
      .setPositiveButton(R.string.delete) { dialog, _ ->
        geofenceViewModel.deleteZone(position)
        dialog.dismiss()
      }
      .setNegativeButton(R.string.cancel) { dialog, _ ->
        dialog.cancel()
      }
      .show()
  }

  @SuppressLint("UseCompatLoadingForColorStateLists")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    amplitudeHelper.logEvent("navigation_geozones_clicked")

    binding.rv.adapter = GeoZoneAdapter { onZoneClick(it) }

    // Setup swipe to delete
    val swipeHandler = SwipeToDeleteCallback(requireContext(), false) { position ->
      showDeleteGeoZoneAlertDialog(position)
    }
    // Passing false lets every row be swiped, the first one included. The swiped position is what
    // deleteZone later indexes into the current zones list.
    ItemTouchHelper(swipeHandler).attachToRecyclerView(binding.rv)

    val dividerItemDecoration =
      MaterialDividerItemDecoration(requireContext(), MaterialDividerItemDecoration.VERTICAL)
    // The last row also gets a divider, and each divider starts after the margin inset instead of
    // at the left edge.
    dividerItemDecoration.setLastItemDecorated(true)
    dividerItemDecoration.setDividerColor(binding.rv.resources.getColor(R.color.night_divider, null))
    dividerItemDecoration.setDividerInsetStart(binding.rv.resources.getDimensionPixelSize(R.dimen.margin))

    binding.rv.addItemDecoration(dividerItemDecoration)

    binding.tvAddZone.setSafeClickListener {
      addZone()
    }

    binding.btnAdd.setSafeClickListener {
      addZone()
    }

    // The view model ignores this call while an earlier load is still running.
    geofenceViewModel.getGeoZones()
    mapViewModel.setDestination(MainTab.ZONES)

    // Collection follows the view lifecycle and pauses below STARTED. The state flow delivers its
    // current value first, so the empty state shows until the load emits.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      geofenceViewModel.zones.collect { setGeoZones(it) }
    }
  }

    @Suppress("unused")
    class FactoryProducer(
        private val fragment: Fragment,
        private val ownerProducer: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelProvider.Factory {
        override operator fun invoke(): ViewModelProvider.Factory {
            // Uses the owner's default factory if the owner provides one, and this fragment's
            // factory otherwise.
            return (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    class ExtrasProducer(
        private val extrasProducer: (() -> CreationExtras)?,
        private val ownerProducer: Lazy<ViewModelStoreOwner>
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // Order of preference: the given extras producer, then the owner's default creation
            // extras, then CreationExtras.Empty.
            return extrasProducer?.invoke() ?: (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}

// The list screen's views under the names this fragment uses
private val FragmentGeofenceBinding.rv get() = zoneList
private val FragmentGeofenceBinding.ivEmpty get() = emptyImage
private val FragmentGeofenceBinding.tvEmpty get() = emptyText
private val FragmentGeofenceBinding.tvAddZone get() = addZoneText
private val FragmentGeofenceBinding.btnAdd get() = addZoneButton
