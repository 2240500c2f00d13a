/*
 * Shows a bottom sheet offering cancel, create and join. It reports the choice to the screen
 * beneath by writing it under the key "event" in the previous back stack entry's saved state, then
 * pops itself. Creating a circle requires a cached subscription; without one the user is sent to
 * the paywall and no event is written.
 */
package com.mivotor.location.tracker.ui.main.circles.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import navigation.NavControllerHelper.navigateToPaywall
import app.util.setSafeClickListener
import billing.BillingManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mivotor.location.tracker.R
import app.binding.AddCircleDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AddCircleModalBottomSheet : HiltAddCircleModalBottomSheetBase() {

    companion object
    @Inject
    lateinit var billing: BillingManager
    private lateinit var binding: AddCircleDialogBinding

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddCircleDialogBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvCancel.setSafeClickListener {
            // The screen underneath must read "event" from its own savedStateHandle. If there is
            // no previous entry the value is dropped, but the sheet still closes.
            findNavController().previousBackStackEntry?.savedStateHandle?.set("event", "cancel")
            findNavController().popBackStack()
        }

        binding.tvCreateNewCircle.setSafeClickListener {
            // Only the locally cached subscription state is checked. This branch neither writes an
            // event nor pops the sheet.
            if(!billing.hasCachedSubscription()) {
                navigateToPaywall(this)
                return@setSafeClickListener
            }
            findNavController().previousBackStackEntry?.savedStateHandle?.set("event", "create")
            findNavController().popBackStack()
        }

        binding.tvJoinCircle.setSafeClickListener {
            findNavController().previousBackStackEntry?.savedStateHandle?.set("event", "join")
            findNavController().popBackStack()
        }
    }
}
