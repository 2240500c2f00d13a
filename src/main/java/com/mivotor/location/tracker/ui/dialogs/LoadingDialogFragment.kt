package com.mivotor.location.tracker.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A progress dialog the user can't dismiss, shown while purchases are restored. */
class LoadingDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set here, so neither back presses nor outside taps close it. The caller has to dismiss
        // it.
        isCancelable = false
        return MaterialAlertDialogBuilder(requireContext())
            .setView(ProgressBar(requireContext()))
            .create()
    }
}
