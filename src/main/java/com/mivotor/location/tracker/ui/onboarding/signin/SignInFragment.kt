/*
 * Runs the Google sign-in screen. The button opens the Google account picker through the client
 * built in onCreate. onActivityResult passes the returned intent to handleSignInResult, which
 * starts a coroutine that trades the account's ID token with the repository for app access and
 * refresh tokens. On success the tokens, cached FCM token and display name are stored or sent, and
 * the screen moves to the profile. On failure the Google client is signed out and a toast is
 * shown, and each outcome and screen step is sent as an analytics event.
 */
package com.mivotor.location.tracker.ui.onboarding.signin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.mivotor.location.tracker.R
import app.auth.SessionManager
import app.binding.FragmentSignInBinding
import app.data.TrackerRepository
import app.data.getErrorMessage
import app.data.getOrNull
import app.data.isSuccessful
import androidx.navigation.fragment.findNavController
import app.util.GoogleSignInHelper
import app.util.navigateSafe
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import analytics2.AmplitudeHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class SignInFragment : SignInFragmentBase(R.layout.fragment_sign_in) {
    @Inject
    lateinit var repository: TrackerRepository
    @Inject
    lateinit var googleSignInHelper: GoogleSignInHelper

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper

    /**
     * Assigned in onCreate, so it exists before any click or activity result uses it. It is used
     * to build the picker intent and to sign out on both failure paths.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    // Shared with the other screens of the base navigation graph
    private val viewModel: SignInViewModel by navGraphViewModels(R.id.graph_base_xml) { defaultViewModelProviderFactory }
    private val binding: FragmentSignInBinding by viewBindingDelegate(FragmentSignInBinding::bind)

    /**
     * Matched in onActivityResult so only this screen's picker result is handled as a sign-in.
     */
    private val signInRequestCode = 111

    /**
     * getResult with ApiException::class.java rethrows a failed task as ApiException, so the catch
     * covers Google-side failures. Server-side rejection is handled later, in
     * signInWithGoogleAccount.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            // The ID token is written to the log only as a placeholder, not its value.
            Logger.i("signed in succcess " + account + ", " + account?.displayName + ", " + account?.id + ", idToken = " + account?.idToken?.let { "<hidden>" })

            // The server exchange is a suspend call, so it runs in the fragment's lifecycleScope
            // and is cancelled if the fragment is destroyed.
            lifecycleScope.launch {
                signInWithGoogleAccount(account)
            }


        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            amplitudeHelper.sendEvent("login_result") {
                put("success", false)
                put("by", "google")
                put("reason", "error of google api")
                put("error", e.message)
            }

            mGoogleSignInClient.signOut()
            Toast.makeText(requireContext(), "Unable to sign in to Google Account, please try again", Toast.LENGTH_SHORT).show()
            Logger.e("signInResult:failed code=%s", e.statusCode)
        }
    }

    /**
     * Returns without a toast or event when the account has no ID token or the repository returns
     * null, so the screen stays as it is.
     */
    private suspend fun signInWithGoogleAccount(account: GoogleSignInAccount) {

        val idToken = account.idToken ?: return
        val result = repository.signInWithToken(idToken) ?: return
        Logger.d("EMAIL SIGN IN  = " + account.email)

        // The Google ID token is stored before the server result is checked, so it is kept on both
        // branches.
        sessionManager.setGoogleIdToken(account.idToken)
        Logger.i("signin " + result.isSuccessful + ", " + result.getOrNull().toString() + ", error " + result.getErrorMessage())
        if (result.isSuccessful) {
            amplitudeHelper.sendEvent("login_result") {
                put("success", true)
                put("by", "google")
            }
            // Both tokens come from the successful result's payload and are saved before the FCM
            // token and name are sent.
            sessionManager.saveTokens(
                accessToken = result.getOrNull()!!.accessToken,
                refreshToken = result.getOrNull()!!.refreshToken
            )
            // Sent only when a cached FCM token exists; otherwise this step is skipped.
            sessionManager.getCachedFcmToken()?.let {
                repository.updateFcmToken(it)
            }
            account.displayName?.let {
                repository.updateName(it)
            }
            // Navigation and toasts touch the UI, so they switch to the main dispatcher from the
            // coroutine.
            withContext(Dispatchers.Main) {
                findNavController().navigateSafe(R.id.profileFragment, launchSingleTop = false)
            }
        } else {
            // Server rejected the token: the Google account is signed out, and the whole result
            // goes into the failure event.
            mGoogleSignInClient.signOut()
            amplitudeHelper.sendEvent("login_result") {
                put("success", false)
                put("by", "google")
                put("reason", "error of our server")
                put("error", result.getErrorMessage())
                put("response", result)
            }
            withContext(Dispatchers.Main) {
                Toast.makeText(requireContext(), "Unable to sign in to Google Account, please try again", Toast.LENGTH_SHORT).show()
            }
        }
    }


    private fun onCloseClick(view: View) {
        findNavController().navigateUp()
    }

    private fun launchGoogleSignIn() {
        val signInIntent: Intent = mGoogleSignInClient.signInIntent
        startActivityForResult(signInIntent, signInRequestCode)
        amplitudeHelper.track("login_google_webview_shown")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        amplitudeHelper.track("login_screen_shown")

        binding.close.setOnClickListener { onCloseClick(it) }

        // Only logs whether a Google account is already cached; the button flow runs the same
        // either way.
        GoogleSignIn.getLastSignedInAccount(requireActivity())?.let {
            Logger.i("Google signed in ")
        } ?: run {
            Logger.i("Google NOT signed in")
        }


        binding.btnSignIn.setSafeClickListener {
            amplitudeHelper.track("login_google_button_clicked")

            launchGoogleSignIn()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mGoogleSignInClient = googleSignInHelper.getSignInClient()

    }


    /**
     * Results with any other request code get only the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == signInRequestCode) {
            Logger.i("Google signed in ")
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }


}
