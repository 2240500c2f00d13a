/*
 * Shows a five-step tutorial screen. onCreate inflates the binding, records in UserRepository that
 * the tutorial was seen, and wires the back button to close the screen; populateSteps then fills
 * each step's text view with styled text. Each step joins string resources with spaces and places
 * spans at offsets computed from those strings' lengths, so the offsets depend on the exact
 * spacing in each template. The binding must be set before populateSteps runs, because it reads
 * the views through it.
 */
package com.mivotor.location.tracker.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import app.binding.TutorialBinding
import com.mivotor.location.tracker.R
import dagger.hilt.android.AndroidEntryPoint
import app.data.UserRepository
import javax.inject.Inject

@AndroidEntryPoint
class TutorialActivity : HiltTutorialActivityBase() {
    /**
     * Assigned in onCreate before any view access; because it is lateinit, reading it earlier
     * throws.
     */
    private lateinit var binding: TutorialBinding
    @Inject lateinit var userRepository: UserRepository

    /**
     * Closes the tutorial by finishing the activity passed in.
     */
    private fun closeOnClick(activity: TutorialActivity, view: View) {
        activity.finish()
    }

    private fun populateSteps() {
        with(binding) {
            val step1_1 = getString(R.string.step1_1)
            val step1_2 = getString(R.string.step1_2)
            val step1_3 = getString(R.string.step1_3)
            // The three spaces after step1_1 leave a middle slot for the icon. With a step1_1 of
            // length 5, indices 5, 6 and 7 are spaces, the icon covers index 6, and step1_2 begins
            // at index 8, which is length + 3.
            val text1 = "$step1_1   $step1_2 $step1_3"
            val spannable1 = SpannableString(text1).apply {
                setSpan(
                    ImageSpan(this@TutorialActivity, R.drawable.ic_add_user),
                    step1_1.length + 1,
                    step1_1.length + 2,
                    0
                )

                // The colour span and the bold span below cover exactly step1_2, from length + 3
                // to length + 3 + step1_2.length; for a four-character step1_2 that is 8 to 12.
                setSpan(
                    ForegroundColorSpan(getColor(R.color.primary)),
                    step1_1.length + 3,
                    step1_1.length + 3 + step1_2.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                setSpan(
                    StyleSpan(Typeface.BOLD),
                    step1_1.length + 3,
                    step1_1.length + 3 + step1_2.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            step1Text.text = spannable1

            val step2_1 = getString(R.string.step2_1)
            val step2_2 = getString(R.string.step2_2)
            val step2_3 = getString(R.string.step2_3)
            val step2_4 = getString(R.string.step2_4)
            // Same layout as step one, except that the extra highlight for step2_4 is located from
            // the end of the text rather than the front.
            val text2 = "$step2_1   $step2_2 $step2_3 $step2_4"
            val spannable2 = SpannableString(text2).apply {
                setSpan(
                    ImageSpan(this@TutorialActivity, R.drawable.ic_share),
                    step2_1.length + 1,
                    step2_1.length + 2,
                    0
                )

                setSpan(
                    ForegroundColorSpan(getColor(R.color.primary)),
                    step2_1.length + 3,
                    step2_1.length + 3 + step2_2.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Counts back from the end of the whole spannable: for a 30-character text and a
                // 6-character step2_4, the span runs from 24 to 30.
                setSpan(
                    ForegroundColorSpan(getColor(R.color.primary)),
                    length - step2_4.length,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            step2Text.text = spannable2

            val step3_1 = getString(R.string.step3_1)
            val step3_2 = getString(R.string.step3_2)
            val step3_3 = getString(R.string.step3_3)
            val text3 = "$step3_1   $step3_2 $step3_3"
            val spannable3 = SpannableString(text3).apply {
                setSpan(
                    ImageSpan(this@TutorialActivity, R.drawable.ic_link),
                    step3_1.length + 1,
                    step3_1.length + 2,
                    0
                )

                setSpan(
                    ForegroundColorSpan(getColor(R.color.primary)),
                    step3_1.length + 3,
                    step3_1.length + 3 + step3_2.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            step3Text.text = spannable3

            val step4_1 = getString(R.string.step4_1)
            val step4_2 = getString(R.string.step4_2)
            val step4_3 = getString(R.string.step4_3)
            // Step four has no icon and uses single spaces, so step4_2 starts at step4_1.length +
            // 1 instead of + 3.
            val text4 = "$step4_1 $step4_2 $step4_3"
            val spannable4 = SpannableString(text4).apply {
                // For example, with step4_1 of length 7 and step4_2 of length 5, the colour spans
                // indices 8 to 13.
                setSpan(
                    ForegroundColorSpan(getColor(R.color.primary)),
                    step4_1.length + 1,
                    step4_1.length + 1 + step4_2.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            step4Text.text = spannable4

            val step5_1 = getString(R.string.step5_1)
            val step5_2 = getString(R.string.step5_2)
            val step5_3 = getString(R.string.step5_3)
            val text5 = "$step5_1   $step5_2 $step5_3"
            val spannable5 = SpannableString(text5).apply {
                setSpan(
                    ImageSpan(this@TutorialActivity, R.drawable.ic_done),
                    step5_1.length + 1,
                    step5_1.length + 2,
                    0
                )

                // Step five's middle part takes the secondary colour instead of the primary colour
                // used in the other steps.
                setSpan(
                    ForegroundColorSpan(getColor(R.color.secondary)),
                    step5_1.length + 3,
                    step5_1.length + 3 + step5_2.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            step5Text.text = spannable5
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs on every creation, including re-creation, so once this screen opens
        // InvitationDialogHelper treats the tutorial as seen.
        userRepository.markTutorialSeen()

        with(binding) {
            backButton.setOnClickListener {
                closeOnClick(
                    this@TutorialActivity,
                    it
                )
            }
        }

        // Runs after setContentView, once the binding's views exist.
        populateSteps()
    }
}
