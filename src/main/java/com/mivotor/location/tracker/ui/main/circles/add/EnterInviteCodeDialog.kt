/*
 * Lets the user type an invite code and join a circle with it. The submit button turns on once the
 * text holds at least six digits, and submitting sends the last six digits to the repository as a
 * number. On success the dialog closes. On failure the body text turns into an error message in
 * the error colour, and the text watcher puts the normal description back on the next edit.
 * Analytics events record the screen being shown, the back click, the submit and the join result.
 */
package com.mivotor.location.tracker.ui.main.circles.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import app.data.TrackerRepository
import app.data.isSuccessful
import app.util.CompatUtils
import app.util.hideKeyboard
import app.util.showKeyboard
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import analytics2.AmplitudeHelper
import com.google.android.material.snackbar.Snackbar
import com.mivotor.location.tracker.R
import app.binding.DialogEnterInviteCodeBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger

@AndroidEntryPoint
class EnterInviteCodeDialog: HiltEnterInviteCodeDialogBase(R.layout.dialog_enter_invite_code) {

    @Inject
    lateinit var repository: TrackerRepository

    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper

    /**
     * Built from the dialog's view through BindingFactory.
     */
    private val binding: DialogEnterInviteCodeBinding by viewBindingDelegate(BindingFactory)

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        amplitudeHelper.sendEvent("circles_join_to_circle_scren_shown")
        // The keyboard's editor action submits only while the button is enabled, so it follows the
        // same six-digit rule as the button.
        CompatUtils.setOnEditorAction(binding.etCode) { _, _, _ ->
            if (binding.btnAddCircle.isEnabled) {
                submitCode()
            }
        }
        binding.btnAddCircle.setSafeClickListener {
            submitCode()
        }
        binding.btnClose.setSafeClickListener {
            amplitudeHelper.sendEvent("circles_join_to_circle_back_clicked")
            hideKeyboard()
            findNavController().navigateUp()
        }

        binding.etCode.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as zero digits. Separators are ignored, so "12-34 56" has
                // six digits and enables the button.
                val digitsCount = s?.count { it.isDigit() } ?: 0
                Logger.d("text $s")
                binding.btnAddCircle.isEnabled = digitsCount >= 6
                binding.btnAddCircle.alpha = if (digitsCount >= 6) 1f else 0.3f
                // Any edit replaces an error message left by a failed join with the normal
                // description.
                binding.bodyText.setText(R.string.enter_invite_code_description)
                binding.bodyText.setTextColor(requireContext().getColor(android.R.color.white))
            }

        })
    }

    private fun submitCode() {
        hideKeyboard()
        val code = binding.etCode.text.toString()
        // A blank code only shows a snackbar; nothing is sent and no analytics event fires.
        if (code.isBlank()) {
            Snackbar.make(requireView(), "Wrong code", Snackbar.LENGTH_LONG).show()
            return
        }
        amplitudeHelper.sendEvent("circles_join_to_circle_done_clicked") { put("entered_code", code) }
        // Runs in the view lifecycle's coroutine scope, so the join is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // Only the digits count; the last six of them form the invite code
            val digits = code.filter { it.isDigit() }
            // For "1234567" the digits are "1234567", and takeLast gives "234567", which becomes
            // 234567. Leading zeros are lost, so "012345" becomes 12345.
            val inviteCode = digits.takeLast(6).toLong()
            val res = repository.joinCircle(inviteCode)
            if (res.isSuccessful) {
                amplitudeHelper.sendEvent("circles_join_to_circle_result") { put("success", true); put("entered_code", code); put("source", "code") }
                findNavController().navigateUp()
            } else {
                amplitudeHelper.sendEvent("circles_join_to_circle_result") { put("success", false); put("entered_code", code); put("source", "code") }
                binding.bodyText.setText(R.string.enter_invite_code_description_error)
                binding.bodyText.setTextColor(requireContext().getColor(R.color.error))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is shown for the code field every time the dialog resumes.
        showKeyboard(binding.etCode)
    }

    private object BindingFactory: (View) -> DialogEnterInviteCodeBinding {
        override fun invoke(view: View): DialogEnterInviteCodeBinding {
            return DialogEnterInviteCodeBinding.bind(view)
        }
    }
}

/**
 * Gives tvBody the name bodyText within this file.
 */
private val DialogEnterInviteCodeBinding.bodyText get() = tvBody
