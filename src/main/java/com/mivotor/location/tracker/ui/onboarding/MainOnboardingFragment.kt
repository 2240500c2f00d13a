package com.mivotor.location.tracker.ui.onboarding

import com.mivotor.location.tracker.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The onboarding root of the base graph: hosts the onboarding graph (navFragmentOnboardingMain) and owns the
 * MainOnboardingViewModel its steps share (OnboardingStep.hostFragment).
 */
@AndroidEntryPoint
class MainOnboardingFragment : HiltMainOnboardingFragment(R.layout.fragment_main_onboarding)
