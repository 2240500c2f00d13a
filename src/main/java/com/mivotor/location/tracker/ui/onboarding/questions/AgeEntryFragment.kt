/*
 * Onboarding step that collects the user's age from one text field and reports it to the
 * onboarding view model. When the view is created, the window is set to draw behind the system
 * bars, the keyboard is shown and the next action is disabled. Each text change then enables the
 * next action only for 2 or 3 characters. A go, next or done key posts a next event. validate()
 * parses and range-checks the text, and it stores the age and restores window fitting only for
 * values in 12..100.
 */
package com.mivotor.location.tracker.ui.onboarding.questions

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.mivotor.location.tracker.R
import app.binding.FragmentEnterAgeBinding
import com.mivotor.location.tracker.ui.onboarding.MainOnboardingViewModel
import com.mivotor.location.tracker.ui.onboarding.OnboardingStep
import app.util.UiUtils
import app.util.viewBindingDelegate

/**
 * Simple fragment for entering age
 */
class AgeEntryFragment : Fragment(R.layout.fragment_enter_age), StepValidator, OnboardingStep {

    companion object {
        fun newInstance(args: Bundle? = null): AgeEntryFragment {
            return AgeEntryFragment().apply { arguments = args }
        }
    }

    private val binding: FragmentEnterAgeBinding by viewBindingDelegate(FragmentEnterAgeBinding::bind)

    /**
     * The view model comes from whatever owner viewModelOwner() returns, so setAge and nextEnabled
     * act on that owner's instance.
     */
    private val viewModel: MainOnboardingViewModel by viewModels(ownerProducer = { viewModelOwner() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // This runs before super inflates the layout passed to the constructor; with
        // ADJUST_NOTHING the window is neither resized nor panned when the keyboard opens.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // Toggles whether the window content is laid out inside the system insets.
    fun setDecorFitsSystemWindows(value: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDecorFitsSystemWindows(false)

        UiUtils.showKeyboard(binding.ageInput)

        // It is reset on every view creation; the watcher below only updates it once the text
        // changes.
        viewModel.nextEnabled.value = false

        binding.ageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // This checks length only, not value: "7" gives false, "25" and "101" give
                    // true, "1000" gives false; the 12..100 range is enforced in validate().
                    viewModel.nextEnabled.value = it.length <= 3 && it.length > 1
                }
            }
        })

        binding.ageInput.setOnEditorActionListener { view, action, keyEvent ->
            when (action) {
                // Returning true consumes the action so the default keyboard handling does not
                // run; any other action returns false.
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                    viewModel.nextEvent.postValue(Unit)
                    setDecorFitsSystemWindows(true)
                    true
                }
                else -> false
            }
        }
    }

    override fun validate(): Boolean {
        return try {
            // toInt() throws NumberFormatException for empty or non-numeric text such as "" or
            // "-", which the catch below turns into the error state.
            val age = binding.ageInput.text.toString().toInt()
            // The bounds are inclusive: 12 and 100 pass, while 11 and 101 show the error.
            if (age in 12..100) {
                binding.errorMessage.visibility = View.GONE
                viewModel.setAge(age)
                UiUtils.hideKeyboard(this)
                setDecorFitsSystemWindows(true)
                true
            } else {
                showError()
                false
            }
        } catch (e: NumberFormatException) {
            showError()
            false
        }
    }

    private fun showError() {
        binding.errorMessage.visibility = View.VISIBLE
    }
}
