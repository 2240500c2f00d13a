/*
 * Shows the terms text with tappable terms-of-use and privacy-policy links, logs the screen view
 * and the continue tap, and then navigates to the questions. While the screen is shown, it also
 * mirrors the shared UiEvents loading flag into the activity's progress UI, and it clears that
 * flag when an update event arrives.
 */
package com.mivotor.location.tracker.ui.onboarding.welcome

import analytics2.AmplitudeHelper
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.navigation.fragment.findNavController
import app.binding.FragmentWelcomeBinding
import app.util.UiEvents
import app.util.navigateSafe
import app.util.openUrl
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import com.mivotor.location.tracker.R
import dagger.hilt.android.AndroidEntryPoint
import host.ProgressHost
import javax.inject.Inject

/** The first onboarding screen: the terms, then the questions. */
@AndroidEntryPoint
class WelcomeFragment : WelcomeFragmentBase(R.layout.fragment_welcome) {

    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper

    @Inject
    lateinit var uiEvents: UiEvents

    private val binding by viewBindingDelegate(FragmentWelcomeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        amplitudeHelper.track("onboarding_welcome_screen_shown")

        binding.tvTerms.text = SpannableString(getString(R.string.welcome_terms)).apply {
            link(getString(R.string.terms_of_use), getString(R.string.url_tos))
            link(getString(R.string.privacy_policy), getString(R.string.url_pp))
        }
        // Without LinkMovementMethod, the ClickableSpans would receive no taps.
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()

        binding.btnBgContinue.setSafeClickListener {
            amplitudeHelper.track("onboarding_welcome_continue_clicked")
            findNavController().navigateSafe(R.id.questionsOnboardingFragment)
        }

        // An invite link opened the app: show progress while it joins the circle
        uiEvents.loading.observe(viewLifecycleOwner) { loading ->
            val host = activity as? ProgressHost ?: return@observe
            // A null value counts as not loading, so the progress is hidden; an activity that is
            // not a ProgressHost is left alone.
            if (loading == true) host.showProgress(null) else host.hideProgress()
        }
        uiEvents.updateEvent.observe(viewLifecycleOwner) {
            // Setting loading to false makes the observer above hide the progress.
            uiEvents.loading.value = false
        }
    }

    private fun SpannableString.link(part: String, url: String) {
        // Only the first occurrence is linked. For example, "Terms" in "Read the Terms" is found
        // at 9, so characters 9 to 14 are spanned; the exclusive flags keep the span from growing
        // over text inserted at its edges.
        val start = indexOf(part)
        if (start < 0) return
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = openUrl(url)
        }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
