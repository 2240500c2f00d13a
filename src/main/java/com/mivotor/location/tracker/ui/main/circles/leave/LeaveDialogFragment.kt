/*
 * Asks the user to confirm leaving the circle passed in the arguments under "circle", showing its
 * name in the prompt. Confirming hands that circle to a LeaveCircleViewModel shared across the
 * inner navigation graph and navigates up, so a screen sharing it can act; cancel only closes the
 * dialog.
 */
package com.mivotor.location.tracker.ui.main.circles.leave

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.data.models.CircleWithMembers
import app.binding.DialogLeaveCircleBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LeaveDialogFragment : HiltLeaveDialogFragment(R.layout.dialog_leave_circle) {

    private val binding by viewBindingDelegate(DialogLeaveCircleBinding::bind)

    // Scoped to the inner navigation graph's back stack entry
    private val viewModel: LeaveCircleViewModel by navGraphViewModels(R.id.graph_inner_xml) {
        defaultViewModelProviderFactory
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle gives null, but a bundle whose "circle" entry is absent or of
        // another type makes the cast throw.
        val circle = arguments?.let { safeArgs -> safeArgs.get("circle") as CircleWithMembers }
        if (circle != null) {
            binding.tvLeave.text =
                getString(R.string.are_you_sure_you_want_to_leave_from_s_circle, circle.name)
        }

        binding.tvBtnLeave.setSafeClickListener {
            // With a null circle this changes nothing, so the dialog simply closes.
            viewModel.selectCircle(circle)
            findNavController().navigateUp()
        }

        binding.tvBtnCancel.setSafeClickListener {
            findNavController().navigateUp()
        }
    }

}
