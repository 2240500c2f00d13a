/*
 * A settings screen for renaming a circle, removing its members by swiping and deleting the whole
 * circle. Both view models are scoped to the graph_inner_xml navigation graph, so their state is
 * shared with other screens in that graph. When deleteViewModel reports a confirmation, viewModel
 * deletes the circle, and its circleDeleted event closes this screen. A changed name is saved in
 * onPause.
 */
package com.mivotor.location.tracker.ui.main.circles.settings

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.data.models.CircleWithMembers
import app.binding.FragmentCircleEditBinding
import com.mivotor.location.tracker.ui.main.MainFragment
import com.mivotor.location.tracker.ui.main.circles.delete.DeleteCircleViewModel
import com.mivotor.location.tracker.ui.main.geofence.SwipeToDeleteCallback
import logging.Logger
import app.util.UiUtils
import app.util.setSafeClickListener
import app.util.viewBindingDelegate

class CircleSettingsFragment :
    HiltCircleSettingsFragment(R.layout.fragment_circle_edit) {
    /**
     * Scoped to the navigation graph, so this view model outlives this fragment's view and keeps
     * the circle across recreation.
     */
    private val viewModel: CircleSettingsViewModel by navGraphViewModels(R.id.graph_inner_xml) {
        defaultViewModelProviderFactory
    }
    private val deleteViewModel: DeleteCircleViewModel by navGraphViewModels(R.id.graph_inner_xml) {
        defaultViewModelProviderFactory
    }

    /**
     * Null until onViewCreated sets it, and while it is null onPause saves nothing.
     */
    private var circle: CircleWithMembers? = null

    private val binding by viewBindingDelegate(FragmentCircleEditBinding::bind)

    override fun onPause() {
        super.onPause()

        val circle = circle ?: return
        // Example: a circle named "Family" whose text field now reads "Home" is saved; unchanged
        // text makes no call.
        if (circle.name != binding.etName.text.toString()) {
            viewModel.saveNewName(circle, binding.etName.text.toString())
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val swipeToDeleteCallback =
            SwipeToDeleteCallback(requireContext()) {
                // Swipe removals go straight to the view model, which then publishes the new
                // members list.
                viewModel.deleteMember(
                    it,
                )
            }
        ItemTouchHelper(swipeToDeleteCallback).attachToRecyclerView(binding.rv)
        viewModel.members.observe(viewLifecycleOwner) { membersList ->
            binding.rv.adapter = MembersAdapter(membersList)
        }

        viewModel.circleDeleted.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        deleteViewModel.deleteConfirmed.observe(viewLifecycleOwner) {
            // This runs only after the confirmation event, and deleteCircle's circleDeleted event
            // then triggers navigateUp.
            viewModel.deleteCircle()
        }

        binding.btnBack.setSafeClickListener {
            findNavController().navigateUp()
        }

        binding.btnDeleteCircle.setSafeClickListener {
            UiUtils.navigate(findNavController(), R.id.deleteCircleDialog)
        }

        // The arguments are cleared below: a recreated screen keeps the circle its view model holds
        circle = arguments?.get("circle") as CircleWithMembers? ?: viewModel.circle

        Logger.d("circle $circle")

        viewModel.circle = circle

        arguments?.clear()

        binding.etName.setText(circle?.name)

        // Expand the enclosing bottom sheet while the name is being edited
        binding.etName.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // The bottom sheet belongs to the grandparent fragment, and nothing happens if
                // that is not a MainFragment.
                val behavior = (parentFragment?.parentFragment as? MainFragment)?.bottomSheetBehavior
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Clicks also expand the sheet because tapping a field that already has focus fires no
        // focus change.
        binding.etName.setOnClickListener {
            val behavior = (parentFragment?.parentFragment as? MainFragment)?.bottomSheetBehavior
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
