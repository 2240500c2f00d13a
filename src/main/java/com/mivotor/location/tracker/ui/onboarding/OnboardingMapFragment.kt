package com.mivotor.location.tracker.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.mivotor.location.tracker.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The onboarding's map: phone entry, search and paywall run over it in bottomFragment (graph_onboarding_map),
 * and it moves to the area the search finds.
 */
@AndroidEntryPoint
class OnboardingMapFragment : HiltOnboardingMapFragment(R.layout.fragment_onboarding_map), OnboardingStep {

    companion object {
        private const val AREA_ZOOM = 11f
    }

    private val viewModel: MainOnboardingViewModel by viewModels({ hostFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mapFragment = childFragmentManager.findFragmentById(R.id.onboardingMap) as SupportMapFragment
        mapFragment.getMapAsync { map ->
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.maps_style))
            viewModel.location.observe(viewLifecycleOwner) { location ->
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, AREA_ZOOM))
            }
        }
    }
}
