/*
 * Shows one onboarding question built from the fragment's arguments: a title resource, an array of
 * answer string resources, a multi-choice flag and an optional preselected answer. onViewCreated
 * reads these and hands them to AnswersAdapter, which keeps the checked answers in its own list as
 * rows are bound and tapped. When validate is called, that selection is saved to the view model
 * under the question number from the arguments, and the step always reports success. validate
 * needs onViewCreated to have run first, since it reads the adapter.
 */
package com.mivotor.location.tracker.ui.onboarding.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.viewBindingDelegate
import com.mivotor.location.tracker.R
import app.binding.FragmentQuestionBinding
import app.binding.OnboardingAnswerBinding
import com.mivotor.location.tracker.ui.onboarding.MainOnboardingViewModel
import com.mivotor.location.tracker.ui.onboarding.OnboardingStep

internal class QuestionFragment : QuestionFragmentBase(R.layout.fragment_question), StepValidator,
    OnboardingStep {
    private val binding by viewBindingDelegate(FragmentQuestionBinding::bind)
    /**
     * Scoped to the owner returned by viewModelOwner() rather than to this fragment, so saved
     * answers go to the view model instance that owner holds.
     */
    private val viewModel: MainOnboardingViewModel by viewModels(ownerProducer = { viewModelOwner() })
    /**
     * Set only in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: AnswersAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireArguments().run {
            val title = getInt(ARG_QUESTION_TITLE)
            // The answers array is required; a missing key fails here with a NullPointerException.
            val answersResId = getIntArray(ARG_AVAILABLE_ANSWERS)!!
            val multiOptions = getBoolean(ARG_MULTI_OPTIONS)
            val defaultAnswer = getInt(ARG_SELECTED_ANSWER)

            binding.title.setText(title)
            binding.multiOptions.isVisible = multiOptions
            binding.list.layoutManager = LinearLayoutManager(requireContext())
            adapter = AnswersAdapter(
                answersResId.toList(),
                multiOptions,
                // -1 means no preselected answer
                if (defaultAnswer == -1) null else defaultAnswer,
            )
            binding.list.adapter = adapter
        }
    }

    override fun validate(): Boolean {
        val question = requireArguments().getInt(ARG_QUESTION_NUMBER)
        // getSelectedAnswers returns the adapter's own list, not a copy.
        viewModel.saveAnswers(question, adapter.getSelectedAnswers())
        return true
    }

    class AnswersAdapter(
        private val answers: List<Int>,
        private val multipleChoice: Boolean,
        private val defaultSelected: Int?,
    ) : RecyclerView.Adapter<AnswersAdapter.AnswerViewHolder>() {

        private val selectedMap = hashMapOf<Int, OnboardingAnswerBinding>()
        /**
         * Answer resource ids in the order they were checked; in single-choice mode it holds at
         * most one.
         */
        private val selectedAnswers = arrayListOf<Int>()
        /**
         * Row binding currently checked in single-choice mode, kept so it can be unchecked when
         * another row is picked.
         */
        private var selectedSingle: OnboardingAnswerBinding? = null
        /**
         * Makes the preselection happen only once, so rebinding the same row after scrolling does
         * not toggle it again.
         */
        private var defaultApplied = false

        fun getSelectedAnswers(): ArrayList<Int> {
            return selectedAnswers
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): AnswersAdapter.AnswerViewHolder {
            val binding = OnboardingAnswerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            if (!multipleChoice)
                binding.checkBox.setButtonDrawable(R.drawable.round_checkbox)
            return AnswerViewHolder(binding)
        }

        override fun onBindViewHolder(holder: AnswersAdapter.AnswerViewHolder, position: Int) {
            val answer = answers[position]
            holder.binding.answerText.setText(answer)
            // Holders are recycled, so the checked state is restored from selectedAnswers on every
            // bind.
            holder.binding.checkBox.isChecked = selectedAnswers.contains(answer)

            // For example, if the default is the answer at position 2, its first bind checks it;
            // later binds find defaultApplied true and only restore the state from the list.
            if (!defaultApplied && defaultSelected != null && answer == defaultSelected) {
                defaultApplied = true
                toggleAnswer(answer, holder.binding)
            }

            holder.binding.root.setOnClickListener {
                onItemClick(answer, holder, it)
            }
        }

        override fun getItemCount(): Int {
            return answers.size
        }

        private fun onItemClick(answer: Int, holder: AnswerViewHolder, view: View?) {
            toggleAnswer(answer, holder.binding)
        }

        /**
         * The row's checkbox state decides whether this call selects or deselects the answer.
         */
        private fun toggleAnswer(answer: Int, binding: OnboardingAnswerBinding) {
            if (multipleChoice) {
                if (binding.checkBox.isChecked) {
                    binding.checkBox.isChecked = false
                    selectedMap.remove(answer)
                    selectedAnswers.remove(answer)
                } else {
                    binding.checkBox.isChecked = true
                    selectedMap[answer] = binding
                    selectedAnswers.add(answer)
                }
            } else {
                // Tapping the already checked row in single-choice mode changes nothing, so a
                // chosen answer can't be cleared.
                if (binding.checkBox.isChecked) {
                    return
                }
                // Unchecks the previous row before checking this one; with A selected, tapping B
                // leaves selectedAnswers as [B].
                selectedSingle?.checkBox?.isChecked = false
                binding.checkBox.isChecked = true
                selectedSingle = binding
                selectedAnswers.clear()
                selectedAnswers.add(answer)
            }
        }

        class AnswerViewHolder(val binding: OnboardingAnswerBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    companion object Factory {

        private const val ARG_QUESTION_TITLE = "question_title"
        private const val ARG_QUESTION_NUMBER = "question_number"
        private const val ARG_AVAILABLE_ANSWERS = "answers_list"
        private const val ARG_MULTI_OPTIONS = "is_multi_option"
        private const val ARG_SELECTED_ANSWER = "default_answer"

        /**
         * The bundle must use the key strings above, because onViewCreated and validate read them
         * from it.
         */
        fun newInstance(args: Bundle): QuestionFragment {
            return QuestionFragment().apply {
                arguments = args
            }
        }
    }
}
