/*
 * Asks for a circle name and creates the circle through the repository, logging analytics at each
 * step. The save button is enabled only while the name is non-blank. Saving runs the request in a
 * coroutine tied to the view's lifecycle. On success it navigates to the share-invite-code dialog
 * with the new code; on failure it stays open. The keyboard is raised on each resume and hidden
 * when the view is torn down.
 */
package com.mivotor.location.tracker.ui.main.circles.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics2.AmplitudeHelper
import app.data.TrackerRepository
import app.data.getErrorMessage
import app.data.getOrNull
import app.data.isSuccessful
import logging.Logger
import app.util.hideKeyboard
import app.util.navigateWithPopUp
import app.util.setSafeClickListener
import app.util.showKeyboard
import app.util.viewBindingDelegate
import com.mivotor.location.tracker.R
import app.binding.DialogCreateCircleBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CreateCircleDialog: HiltCreateCircleDialogBase(R.layout.dialog_create_circle) {

    private val binding by viewBindingDelegate(DialogCreateCircleBinding::bind)
    @Inject lateinit var repository: TrackerRepository
    @Inject lateinit var amplitudeHelper: AmplitudeHelper

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard raised in onResume when the view goes away, including when navigation
        // leaves this dialog.
        hideKeyboard()
    }
    override fun onResume() {
        super.onResume()
        showKeyboard(binding.etName)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        amplitudeHelper.logEvent("circles_create_new_circle_modal_shown")


        binding.etName.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Fires only on edits, so the button's state before any typing comes from the
                    // layout. Whitespace-only names keep it disabled.
                    binding.btnAddCircle.isEnabled = !s.isNullOrBlank()
                }
            }
        )



        binding.btnAddCircle.setSafeClickListener {
            amplitudeHelper.logEvent("circles_create_new_circle_save_clicked")
            // Scoped to the view's lifecycle, so the request is cancelled if the dialog's view is
            // destroyed before it returns.
            viewLifecycleOwner.lifecycleScope.launch {
                // The name is sent as typed, without trimming surrounding spaces.
                val name = binding.etName.text.toString()
                val response  = repository.createCircle(name)
                Logger.log("create circle isSuccess ${response.isSuccessful()}, error ${response.getErrorMessage() }")
                if(response.isSuccessful()) {
                    amplitudeHelper.logEventWithCallback("circles_create_new_circle_result") {
                        it.put("success", true)
                        it.put("code", response.getOrNull()?.code)
                        it.put("circle_id", response.getOrNull()?.id)
                    }
                    // Carries the new circle's code, which is null if getOrNull yields nothing,
                    // and a source tag to the invite dialog, with popUpTo set to this dialog's
                    // destination.
                    findNavController().navigateWithPopUp(
                        R.id.shareInviteCodeDialog,
                        bundleOf(
                            "code" to response.getOrNull()?.code,
                            "source" to "created_circle",
                        ),
                        popUpTo = R.id.createCircleDialog

                    )
                }
                else {
                    // On failure only the outcome is logged. The dialog stays open, so the user
                    // can edit the name and save again.
                    amplitudeHelper.logEventWithCallback("circles_create_new_circle_result") {
                        it.put("success", false)
                    }
                }
            }
        }

        binding.btnClose.setSafeClickListener {
            amplitudeHelper.logEvent("circles_create_new_circle_back_clicked")
            findNavController().popBackStack()
        }
    }
}
