/*
 * Shows a circle invite code and lets subscribers share a link for it through the system share
 * sheet, while non-subscribers see a blurred image of the code and are sent to the paywall.
 * onViewCreated asks the parent-scoped view model for a link, fills in the code and wires the
 * observers and the share button. A share tap observes the link and opens a chooser, and
 * shareInProgress carries that over to onResume, which logs completion, dismisses the share
 * notification and shows the invitation dialog.
 */
package com.mivotor.location.tracker.ui.main.circles.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import analytics2.AmplitudeHelper
import app.data.UserRepository
import notifications.NotificationsManager
import app.util.blur
import app.util.getViewBitmap
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import billing.BillingManager
import com.mivotor.location.tracker.R
import app.binding.FragmentShareInviteCodeViaSystemBinding
import com.mivotor.location.tracker.ui.InvitationDialogHelper
import androidx.core.view.doOnLayout
import navigation.NavControllerHelper.navigateToPaywall
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShareInviteCodeViaSystemFragment :
    HiltShareInviteCodeViaSystemFragmentBase(R.layout.fragment_share_invite_code_via_system) {

    @Inject
    lateinit var billing: BillingManager
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var notificationsManager: NotificationsManager
    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper
    /**
     * Set just before the chooser starts, so the onResume after returning from the share sheet
     * runs the post-share steps once.
     */
    private var shareInProgress = false

    /**
     * The parent fragment owns this view model, so any fragment asking with that parent as owner
     * gets the same instance and link.
     */
    private val viewModel: ShareInviteCodeViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    private val binding by viewBindingDelegate(FragmentShareInviteCodeViaSystemBinding::bind)

    private fun setupObservers() {
        billing.subscribedLiveData.observe(viewLifecycleOwner) { isSubscribed: Boolean ->
            binding.tvCode.doOnLayout {
                if (!isSubscribed) {
                    // Non-subscribers only see a blurred snapshot of the code
                    val bitmap = getViewBitmap(binding.tvCode)
                    val blurredImage =
                        bitmap.blur(requireContext(), 25f)?.blur(requireContext(), 25f)
                    binding.blurred.setImageBitmap(blurredImage)
                    binding.blurred.isVisible = true
                    binding.tvCode.isGone = true
                }
                else {
                    binding.blurred.isGone = true
                    binding.tvCode.isVisible = true
                }
            }
        }

        binding.ivBgFont.setSafeClickListener {
            // Subscribers get no action from this tap.
            if (!billing.hasCachedSubscription()) {
                navigateToPaywall(this)
            }
        }
    }

    private fun shareInviteCode() {
        if (!billing.hasCachedSubscription()) {
            navigateToPaywall(this)
            return
        }

        amplitudeHelper.trackEvent("circles_invite_code_share_clicked")

        amplitudeHelper.trackEvent("Share_sheet_opened")
        // Clearing earlier observers stops repeated taps from stacking observers that would each
        // open a chooser. If a link is already set, the new observer gets it at once and the
        // chooser opens immediately.
        viewModel.linkLiveData.removeObservers(viewLifecycleOwner)
        viewModel.linkLiveData.observe(viewLifecycleOwner) { link ->
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, link)
                type = "text/plain"
            }
            shareInProgress = true
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }
    }

    private fun showInviteDialog() {
        InvitationDialogHelper(userRepository).showInvitationDialog(requireContext())
    }

    override fun onResume() {
        super.onResume()

        if (shareInProgress) {
            amplitudeHelper.trackEvent("Share_sheet_done")

            notificationsManager.dismissShareNotification()
            showInviteDialog()

            shareInProgress = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments or no "code" entry, toString on null yields the text "null", and that
        // becomes the code.
        val code: String = arguments?.get("code").toString()
        viewModel.createLink(code, "share")

        // Spaces out each character, e.g. "AB12" becomes "A B 1 2".
        binding.tvCode.text = code.chunked(1).joinToString(" ")

        setupObservers()

        binding.btnBgShare.setSafeClickListener {
            shareInviteCode()
        }
    }

    companion object {
        /**
         * The args should hold the "code" entry read in onViewCreated.
         */
        fun newInstance(args: Bundle?): Fragment {
            val fragment = ShareInviteCodeViaSystemFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
