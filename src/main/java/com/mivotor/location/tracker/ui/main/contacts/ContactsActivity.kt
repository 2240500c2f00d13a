/*
 * Lets the user pick one contact and returns it to the caller as the "contact" extra, or cancels.
 * On creation it asks for READ_CONTACTS through Dexter. A grant hides the permission prompt and
 * asks the view model to load contacts. A denial hides the list and shows the prompt, whose button
 * asks again. Each contacts emission hides the prompt, refills the adapter and shows the list, and
 * tapping a row finishes with that item.
 */
package com.mivotor.location.tracker.ui.main.contacts

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ContactsActivityBinding
import app.util.ContactItem
import app.util.setSafeClickListener
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.mivotor.location.tracker.R
import logging.Logger

class ContactsActivity : HiltContactsActivity() {

    /**
     * Built from the three provider classes, which hand ViewModelLazy the activity's store,
     * default factory and creation extras; the null producer makes the extras fall back to the
     * activity's defaults.
     */
    private val viewModel: ContactsViewModel by ViewModelLazy(
        ContactsViewModel::class,
        ViewModelStoreProvider(this),
        DefaultFactoryProvider(this),
        CreationExtrasProvider(null, this)
    )
    private lateinit var binding: ContactsActivityBinding

    private fun hidePermissionPrompt() {
        binding.allowAccess.visibility = View.GONE
        binding.allowContactsTxt.visibility = View.GONE
    }

    private fun showPermissionPrompt() {
        binding.list.visibility = View.GONE
        binding.allowAccess.visibility = View.VISIBLE
        binding.allowContactsTxt.visibility = View.VISIBLE
    }

    private fun loadContacts() {
        viewModel.loadContactList()
    }

    /**
     * With no argument, as from the close button, the result is RESULT_CANCELED. Either way the
     * activity closes with the slide-to-bottom exit animation.
     */
    private fun finishWithContact(contact: ContactItem? = null) {
        if (contact != null) {
            setResult(RESULT_OK, Intent().putExtra("contact", contact))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
        overridePendingTransition(R.anim.empty, R.anim.slide_to_bottom)
    }

    private fun requestContactsPermission() {
        Dexter.withContext(this)
            .withPermission(Manifest.permission.READ_CONTACTS)
            .withListener(object : PermissionListener {
                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    showPermissionPrompt()
                }

                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    hidePermissionPrompt()
                    loadContacts()
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken?
                ) {
                    Logger.log("onPermissionRationaleShouldBeShown")
                    // Continues the request without showing any rationale of its own.
                    token?.continuePermissionRequest()
                }
            }).check()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Uses the same exit animation as finishWithContact.
        overridePendingTransition(R.anim.empty, R.anim.slide_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeButton.setOnClickListener { finishWithContact() }

        requestContactsPermission()

        binding.allowAccess.run {
            setSafeClickListener {
                requestContactsPermission()
            }
        }

        val adapter = ContactsAdapter(onItemClick = {
            finishWithContact(it)
        })

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        viewModel.contacts.observe(this) {
            hidePermissionPrompt()
            adapter.submitContacts(it)
            // The full-set notify after submitContacts redraws every row on each emission.
            adapter.notifyDataSetChanged()
            binding.list.visibility = View.VISIBLE
        }
    }
}

/**
 * Short aliases for the binding's generated view fields, visible only in this file.
 */
private val ContactsActivityBinding.list get() = contactsList
private val ContactsActivityBinding.allowAccess get() = allowAccessButton
private val ContactsActivityBinding.allowContactsTxt get() = allowContactsText
