/*
 * Shows a name field with Cancel and Save buttons. Both buttons close the dialog with navigateUp,
 * but only Save first stores the trimmed text in the saved state of the previous back stack entry.
 */
package com.mivotor.location.tracker.ui.main.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.binding.RenameDialogBinding
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import com.mivotor.location.tracker.R

// Asks for a new user name and hands it to the settings screen as "newName" on its back stack entry
class NewNameDialog : DialogFragment(R.layout.dialog_new_name) {

    private val binding by viewBindingDelegate(RenameDialogBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvBtnCancel.setSafeClickListener {
            findNavController().navigateUp()
        }

        binding.tvBtnSave.setSafeClickListener {
            // The value is written before navigating up, so it is already set when the previous
            // screen comes back; if there is no previous entry, nothing is stored.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "newName",
                binding.etName.editText?.text?.toString()?.trim()
            )
            findNavController().navigateUp()
        }
    }
}
