/*
 * Lists the device's contacts so the user can text one of them an invite link. The contact list
 * and the invite link come from a view model that belongs to the parent fragment. On each view
 * creation the fragment builds the link from the "code" argument and checks READ_CONTACTS. If
 * access is granted, contacts load; if it is denied, an allow prompt appears. Tapping a contact
 * sends users without a cached subscription to the paywall; for subscribed users it opens the SMS
 * app with the link. When the fragment resumes after that, it records an event and shows the
 * invitation dialog.
 */
package com.mivotor.location.tracker.ui.main.circles.add

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentContactListBinding
import app.util.ContactItem
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import analytics2.AmplitudeHelper
import billing.BillingManager
import app.data.UserRepository
import notifications.NotificationsManager
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.ui.InvitationDialogHelper
import com.mivotor.location.tracker.ui.main.contacts.ContactsAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.NavControllerHelper.navigateToPaywall
import logging.Logger

@AndroidEntryPoint
class InviteContactsFragment : HiltInviteContactsFragmentBase(R.layout.fragment_contact_list) {

    /**
     * The "code" entry of args is read in onViewCreated to build the invite link.
     */
    companion object {
        fun newInstance(args: Bundle?): Fragment = InviteContactsFragment().apply {
            arguments = args
        }
    }

    @Inject lateinit var billing: BillingManager
    @Inject lateinit var usersRepository: UserRepository
    @Inject lateinit var amplitudeHelper: AmplitudeHelper
    @Inject lateinit var notificationsManager: NotificationsManager

    // The view model is shared with the parent fragment.
    private val parentOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }
    /**
     * The store comes from the parent fragment, so both fragments get the same instance. If the
     * parent has no default factory, this fragment's own factory and empty extras are used.
     */
    private val viewModel by createViewModelLazy<ShareInviteCodeViewModel>(
        viewModelClass = ShareInviteCodeViewModel::class,
        storeProducer = { parentOwner.viewModelStore },
        extrasProducer = { (parentOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        factoryProducer = { (parentOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )

    private val binding by viewBindingDelegate(FragmentContactListBinding::bind)

    /**
     * Hides the list and shows the allow button and its text; tapping the button runs the
     * permission request again.
     */
    private fun showPermissionPrompt() {
        binding.list.isGone = true
        binding.allowAccess.isVisible = true
        binding.allowContactsTxt.isVisible = true
    }

    private fun showInviteDialog() {
        InvitationDialogHelper(usersRepository).showInvitationDialog(requireContext())
    }

    private fun hidePermissionPromptView() {
        binding.allowAccess.isGone = true
        binding.allowContactsTxt.isGone = true
    }

    private fun loadContacts() {
        viewModel.loadContactList()
    }

    /**
     * Dexter sends the result to one of the three callbacks below. A grant hides the prompt and
     * asks the view model for contacts, which come back through the contacts observer in
     * onViewCreated.
     */
    private fun requestContactsPermission() {
        Dexter.withContext(requireContext())
            .withPermission(Manifest.permission.READ_CONTACTS)
            .withListener(object : PermissionListener {
                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    showPermissionPrompt()
                }

                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    hidePermissionPromptView()
                    loadContacts()
                }

                override fun onPermissionRationaleShouldBeShown(
                    request: PermissionRequest?,
                    token: PermissionToken?,
                ) {
                    Logger.log("onPermissionRationaleShouldBeShown")
                    // Continues straight to the system permission dialog without showing an
                    // explanation first.
                    token?.continuePermissionRequest()
                }
            })
            .check()
    }

    private fun inviteContact(contact: ContactItem) {
        if (!billing.hasCachedSubscription()) {
            navigateToPaywall(this)
            return
        }
        // Clears any observer left from an earlier tap so that one link emission opens only one
        // SMS screen. LiveData delivers its current value to a new observer, so an existing link
        // fires right away.
        viewModel.linkLiveData.removeObservers(viewLifecycleOwner)
        viewModel.linkLiveData.observe(viewLifecycleOwner) { link ->
            val uri = Uri.parse("smsto:${contact.phoneNumber}")
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            intent.putExtra("sms_body", link)
            // The flag is set before the SMS app starts, so onResume can tell that the user is
            // returning from it.
            messageSent = true
            amplitudeHelper.trackEvent("Message_opened")
            notificationsManager.cancelNotifications()
            startActivity(intent)
        }
    }

    /**
     * The adapter reports the tapped contact, which goes straight to inviteContact.
     */
    private val contactsAdapter = ContactsAdapter { inviteContact(it) }

    private var messageSent: Boolean = false

    /**
     * Runs only once after an SMS launch, because the flag is cleared here.
     */
    override fun onResume() {
        super.onResume()
        if (messageSent) {
            amplitudeHelper.trackEvent("Message_done")
            showInviteDialog()
            messageSent = false
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Requests a link for the "imessage" channel each time the view is created, before the
        // permission check runs.
        val code = arguments?.get("code").toString()
        viewModel.createLink(code, "imessage")
        requestContactsPermission()

        binding.allowAccess.setSafeClickListener { requestContactsPermission() }

        with(binding.list) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = contactsAdapter
        }
        // Each emission hides the prompt, replaces the adapter's data, redraws every row and shows
        // the list.
        viewModel.contacts.observe(viewLifecycleOwner) { contacts ->
            hidePermissionPromptView()
            contactsAdapter.submitContacts(contacts)
            contactsAdapter.notifyDataSetChanged()
            binding.list.isVisible = true
        }
    }
}

/**
 * Short aliases for the binding's views, used only in this file.
 */
private val FragmentContactListBinding.list get() = contactsList
private val FragmentContactListBinding.allowAccess get() = allowButton
private val FragmentContactListBinding.allowContactsTxt get() = allowContactsText
