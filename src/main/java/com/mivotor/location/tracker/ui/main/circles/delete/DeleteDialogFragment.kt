/*
 * Shows a delete-confirmation dialog whose result reaches other screens through a ViewModel shared
 * across the inner navigation graph. The delete button records confirmation in that graph-scoped
 * instance before navigating up, so a screen sharing it can react after the dialog closes. Cancel
 * only navigates up and records nothing.
 */
package com.mivotor.location.tracker.ui.main.circles.delete

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import com.mivotor.location.tracker.R
import app.binding.DialogDeleteCircleBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteDialogFragment : HiltDeleteDialogFragment(R.layout.dialog_delete_circle) {

    private val binding by viewBindingDelegate(DialogDeleteCircleBinding::bind)

    // Scoped to the inner navigation graph's back stack entry
    private val viewModel: DeleteCircleViewModel by navGraphViewModels(R.id.graph_inner_xml) {
        defaultViewModelProviderFactory
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            // Done in onStart because the dialog window exists by then; the transparent background
            // leaves only the layout's own drawing visible.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvBtnDelete.setSafeClickListener {
            viewModel.confirmDelete()
            findNavController().navigateUp()
        }
        binding.tvBtnCancel.setSafeClickListener {
            findNavController().navigateUp()
        }
    }

}
