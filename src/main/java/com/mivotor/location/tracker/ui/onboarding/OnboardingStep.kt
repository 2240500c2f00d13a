package com.mivotor.location.tracker.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/** A screen of the onboarding: it shares MainOnboardingViewModel with the other steps through their host. */
interface OnboardingStep {

    // The MainOnboardingFragment this step runs in (the steps sit in nested navigation hosts)
    fun hostFragment(): Fragment {
        var fragment: Fragment? = this as Fragment
        while (fragment != null && fragment !is MainOnboardingFragment) {
            fragment = fragment.parentFragment
        }
        // With no MainOnboardingFragment above it, the step falls back to itself. The view model
        // then lives only as long as this step.
        return fragment ?: this as Fragment
    }

    fun viewModelOwner(): ViewModelStoreOwner = hostFragment()
}
