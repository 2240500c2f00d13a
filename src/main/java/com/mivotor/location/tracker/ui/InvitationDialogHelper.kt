/*
 * Shows a dialog built from the invitation_sent_dialog layout and uses UserRepository's
 * tutorial-seen flag to steer the user to TutorialActivity. While the tutorial is unseen, the OK
 * button is retitled and the info icon is hidden, and OK opens the tutorial. Once it has been
 * seen, OK only dismisses and the info icon opens the tutorial.
 */
package com.mivotor.location.tracker.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.ui.custom_view.HigButton
import app.data.UserRepository
import javax.inject.Inject
import app.util.setSafeClickListener

class InvitationDialogHelper @Inject constructor(private val userRepository: UserRepository) {
    private fun startTutorial(context: Context) = context.startActivity(Intent(context, TutorialActivity::class.java))

    fun showInvitationDialog(context: Context) {
        val dialog = MaterialAlertDialogBuilder(context, R.style.AlertDialog_AppCompat)
            .setView(R.layout.invitation_sent_dialog)
            .show()
        // Makes the dialog window transparent, so only the inflated layout draws a background.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        if (userRepository.isTutorialSeen().not()) {
            with(dialog) {
                findViewById<HigButton>(R.id.okButton)?.setTitle(R.string.whats_next)
                findViewById<ImageView>(R.id.info)?.visibility = View.GONE
            }
        }

        with(dialog) {
            // Views are looked up after show(), when the dialog's content exists; the !! throws if
            // the layout lacks either id.
            findViewById<View>(R.id.info)!!.setSafeClickListener {
                startTutorial(context)
                dialog.dismiss()
            }

            findViewById<View>(R.id.okButton)!!.setSafeClickListener {
                // The flag is checked again at click time, so the tutorial opens only if it is
                // still unseen.
                if (userRepository.isTutorialSeen().not()) startTutorial(context)
                dialog.dismiss()
            }
        }
    }
}
