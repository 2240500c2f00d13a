/*
 * Shows the onboarding's map and applies the app's raw map style once the map is ready.
 */
package com.mivotor.location.tracker.ui.onboarding

import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.mivotor.location.tracker.R
import dagger.hilt.android.AndroidEntryPoint

/** The onboarding's map: phone entry, search and paywall run over it in bottomFragment (graph_onboarding_map). */
@AndroidEntryPoint
class OnboardingMapFragment : HiltOnboardingMapFragment(R.layout.fragment_onboarding_map), OnboardingStep {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast expects a SupportMapFragment under the onboardingMap id in the layout; if that
        // id holds no fragment, the non-null cast throws.
        val mapFragment = childFragmentManager.findFragmentById(R.id.onboardingMap) as SupportMapFragment
        // Styling waits for the async callback, because the map object is not yet available in
        // onViewCreated.
        mapFragment.getMapAsync { map ->
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.maps_style))
        }
    }
}
