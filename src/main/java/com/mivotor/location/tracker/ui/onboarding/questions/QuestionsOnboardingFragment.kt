/*
 * Runs the onboarding question flow inside a child fragment container. It starts with an age entry
 * page, then swaps in one question page per index from the shared view model, and after the last
 * page it marks onboarding complete and navigates to the map. The next button and the view model's
 * nextEvent both advance through showNextQuestion, which first asks the current page to validate.
 * The view model is scoped to hostFragment(), so its state is shared with other users of that
 * host.
 */
package com.mivotor.location.tracker.ui.onboarding.questions

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.mivotor.location.tracker.R
import app.binding.FragmentQuestionsOnboardingBinding
import com.mivotor.location.tracker.ui.onboarding.MainOnboardingViewModel
import com.mivotor.location.tracker.ui.onboarding.OnboardingStep
import app.util.navigateSafe
import app.util.setSafeClickListener
import app.util.viewBindingDelegate

class QuestionsOnboardingFragment : QuestionsOnboardingFragmentBase(R.layout.fragment_questions_onboarding), OnboardingStep {

    private val viewModel: MainOnboardingViewModel by viewModels({ hostFragment() })
    private val binding: FragmentQuestionsOnboardingBinding by viewBindingDelegate(FragmentQuestionsOnboardingBinding::bind)

    /** Index of the page currently shown. */
    private var questionIndex = 0

    /**
     * The page now in the container; it must be set each time a page is shown so that validation
     * runs against the right page.
     */
    private var currentFragment: StepValidator? = null

    private fun showNextQuestion() {
        // Only an explicit false blocks advancing; a null page or true lets it continue.
        if (currentFragment?.validate() == false) return
        binding.root.requestApplyInsets()
        // With pages = 3, the index goes 0→1→2→3, showing questions 1 to 3; the next advance at 3
        // completes onboarding.
        if(questionIndex < viewModel.pages){
            questionIndex++
            showQuestion()
        }else{
            viewModel.completeOnboarding()
            findNavController().navigateSafe(R.id.mapFragment)
        }
    }

    private fun showQuestion() {
        val question = viewModel.getQuestion(questionIndex)
        val args = bundleOf(
            "question_number" to question.number,
            "question_title" to question.title,
            "answers_list" to question.answers.toIntArray(),
            "is_multi_option" to question.isMultiOptions,
            "default_answer" to question.defaultAnswer
        )
        val fragment = QuestionFragment.newInstance(args)
        currentFragment = fragment
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_from_end, R.anim.slide_to_start)
            .replace(R.id.fragmentContainer, fragment)
            .commit()
        binding.indicatorView.selectPage(questionIndex)
    }

    private fun showFirstQuestion() {
        val fragment = AgeEntryFragment.newInstance()
        currentFragment = fragment
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the content above the keyboard and the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.ime())
            // The combined types give the larger of the navigation bar and keyboard bottoms, so
            // only that one inset is padded.
            binding.root.setPadding(0, 0, 0, ime.bottom)
            insets
        }
        binding.root.requestApplyInsets()

        // The flow always restarts at the age page with index 0, even when the view is recreated.
        showFirstQuestion()

        viewModel.nextEvent.observe(viewLifecycleOwner) {
            showNextQuestion()
        }

        viewModel.nextEnabled.observe(viewLifecycleOwner) {
            binding.nextButton.isEnabled = it
        }

        binding.indicatorView.apply {
            setMode(0)
            setColors(
                ContextCompat.getColor(requireContext(), R.color.day_white_disabled),
                ContextCompat.getColor(requireContext(), R.color.primary),
            )
            setPage(0)
            // The extra dot stands for the age page at index 0, so question indexes 1..pages map
            // straight onto dots.
            setCount(viewModel.pages + 1)
        }

        binding.nextButton.setSafeClickListener { showNextQuestion() }
    }
}
