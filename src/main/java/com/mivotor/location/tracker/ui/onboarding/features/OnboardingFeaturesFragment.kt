/*
 * Runs the feature onboarding: a pager that cannot be swiped, a Lottie animation above it and a
 * Next button. Each tap logs the page being left through the view model, then either moves one
 * page forward and swaps the animation to match the new page, or navigates to the map screen from
 * the last page. The Next handler is the only thing that changes the page, so the page index, the
 * animation and the analytics stay in step.
 */
package com.mivotor.location.tracker.ui.onboarding.features

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import analytics.OnboardingPage
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.databinding.FragmentOnboardingFeaturesBinding
import adapters.OnboardingPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import extensions.navigateSafely
import extensions.viewBinding
import viewmodels.OnboardingFeaturesViewModel

@AndroidEntryPoint
class OnboardingFeaturesFragment : Fragment(R.layout.fragment_onboarding_features) {

    private val binding by viewBinding(FragmentOnboardingFeaturesBinding::bind)

    private val viewModel: OnboardingFeaturesViewModel by viewModels()

    /**
     * The same instance is read in the click handler for itemCount, so the last page is judged by
     * what the pager actually shows.
     */
    private val adapter = OnboardingPagerAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()
        setupClickListeners()
    }

    private fun setupViewPager() {
        // Page 0 starts with the welcome animation set but not played; the next animations are
        // played as the user moves on.
        binding.lav.setAnimation(R.raw.onboarding_feature_welcome)

        with(binding.vp) {
            adapter = this@OnboardingFeaturesFragment.adapter

            // With swiping disabled, a page is never reached without going through the logging and
            // animation code below.
            isUserInputEnabled = false
        }
    }

    private fun setupClickListeners() {
        binding.btnNext.setOnClickListener {
            logCurrentPage()

            // With five pages, indices 0 to 3 move forward and index 4 leaves onboarding.
            if (binding.vp.currentItem < adapter.itemCount - 1) {
                val lottieRes =
                    when (binding.vp.currentItem + 1) {

                        1 -> R.raw.onboarding_feature_circle

                        2 -> R.raw.onboarding_feature_notification

                        3 -> R.raw.onboarding_feature_sos

                        4 -> R.raw.onboarding_feature_driver

                        else -> R.raw.onboarding_feature_driver
                    }

                binding.lav.setAnimation(lottieRes)
                binding.lav.playAnimation()

                binding.vp.setCurrentItem(binding.vp.currentItem + 1, true)
            } else {
                findNavController().navigateSafely(
                    R.id.mapFragment,
                )
            }
        }
    }

    private fun logCurrentPage() {
        val page =
            when (binding.vp.currentItem) {
                0 -> OnboardingPage.Welcome

                1 -> OnboardingPage.Circle

                2 -> OnboardingPage.Notification

                3 -> OnboardingPage.Sos

                4 -> OnboardingPage.Driver

                else -> null
            }

        // A page index outside 0 to 4 maps to null and returns early, so nothing is logged for it.
        viewModel.onPageViewed(page ?: return)
    }
}
