/*
 * Shows a circle's invite code in a dialog and lets the user switch between two panels, sharing
 * through the system or picking from contacts, both swapped into the same child container. On view
 * creation it reads the code and source from the arguments, logs a shown event and shows the
 * system-share panel. Each panel receives the code in its own arguments, so code must be set
 * before either show method runs.
 */
package com.mivotor.location.tracker.ui.main.circles.add

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import analytics2.AmplitudeHelper
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import com.mivotor.location.tracker.R
import app.binding.DialogShareCircleInviteCodeBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShareInviteCodeDialog :
    HiltShareInviteCodeDialogBase(R.layout.dialog_share_circle_invite_code) {

    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper
    /**
     * Set from the arguments in onViewCreated; a missing argument becomes the text "null".
     */
    lateinit var code: String
    lateinit var source: String
    private val viewModel: ShareInviteCodeViewModel by viewModels()
    private val binding by viewBindingDelegate(DialogShareCircleInviteCodeBinding::bind)

    private fun showContactList() {
        val fragment =
            InviteContactsFragment.newInstance(bundleOf("code" to code))
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_from_end, R.anim.slide_to_start)
            .replace(R.id.fragmentContainer, fragment).commit()
    }

    @SuppressLint("CommitTransaction")
    fun showInviteCode(firstSet: Boolean = false) {
        val fragment = ShareInviteCodeViaSystemFragment.newInstance(bundleOf("code" to code))
        val transaction = childFragmentManager.beginTransaction()
        // The first panel appears without animation; later switches slide in from the start side,
        // opposite to the contacts panel, which slides in from the end.
        if (!firstSet) {
            transaction.setCustomAnimations(R.anim.slide_from_start, R.anim.slide_to_end)
        }
        transaction.replace(R.id.fragmentContainer, fragment).commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        code = arguments?.get("code").toString()
        source = arguments?.get("source").toString()
        // Logs the code and source before the first panel is shown.
        amplitudeHelper.sendEvent("circles_invite_code_screen_shown") {
            put("code", code)
            put("source", source)
        }
        showInviteCode(true);
        binding.done.setSafeClickListener {
            amplitudeHelper.logEvent("circles_invite_code_done_clicked")
            findNavController().navigateUp()
        }
        // Other checked ids are ignored, so the current panel stays.
        binding.radio.setOnCheckedChangeListener { radioGroup: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                R.id.inviteCode -> showInviteCode()
                R.id.contactList -> showContactList()
            }
        }
    }

    override fun getTheme(): Int = R.style.DialogTheme

}
