/*
 * Shows a phone number taken from the fragment arguments and waits for the shared onboarding view
 * model to emit a location event. On that event it reveals the check mark, swaps and recolours the
 * progress text, then after two seconds navigates to one of two paywall destinations picked by
 * remote config. The phone number is forwarded unchanged in the navigation bundle.
 */
package com.mivotor.location.tracker.ui.onboarding.fakesearching

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.mivotor.location.tracker.R
import app.binding.FragmentFakeSearchingBinding
import com.mivotor.location.tracker.ui.onboarding.OnboardingStep
import com.mivotor.location.tracker.ui.onboarding.MainOnboardingViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.RemoteConfig
import app.util.navigateSafe
import app.util.viewBindingDelegate

@AndroidEntryPoint
class FakeSearchingFragment: HiltFakeSearchingFragment(R.layout.fragment_fake_searching),
    OnboardingStep {
    @Inject
    lateinit var remoteConfig: RemoteConfig
    private val binding: FragmentFakeSearchingBinding by viewBindingDelegate(FragmentFakeSearchingBinding::bind)
    /**
     * Scoped to hostFragment() rather than this fragment, so the view model instance is shared
     * with that host and with other fragments using the same owner.
     */
    private val viewModel: MainOnboardingViewModel by viewModels(ownerProducer = { hostFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle or key yields an empty string, which is both shown and passed on.
        val phone = arguments?.getString("phone_number") ?: ""
        binding.searchNumberView.tvPhoneNumber.text = phone

        // Observing with viewLifecycleOwner stops updates from touching binding once the view is
        // destroyed.
        viewModel.locationEvent.observe(viewLifecycleOwner) {
            binding.searchNumberView.check.visibility = View.VISIBLE
            binding.searchNumberView.tvProgress.setText(R.string.location_determined)
            binding.searchNumberView.tvProgress.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary))
            // Keep the result on screen briefly before opening the paywall
            viewLifecycleOwner.lifecycleScope.launch {
                // Runs in the view lifecycle scope, so if the view is destroyed during the delay
                // the coroutine is cancelled and no navigation happens.
                delay(2000)
                // A true isMultipleSubsEnabled() opens multipleSubsPaywallFragment, otherwise
                // introPaywall; either gets the number under the key it was read from.
                findNavController().navigateSafe(if (remoteConfig.isMultipleSubsEnabled())R.id.multipleSubsPaywallFragment else R.id.introPaywall,
                    bundleOf("phone_number" to phone))
            }
        }
    }
}
