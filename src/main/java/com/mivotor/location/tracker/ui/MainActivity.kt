/*
 * Hosts the app's navigation container and the shared overlays that fragments reach through the
 * host interfaces: a progress view, an error card, an SOS alert card and snackbars. On creation it
 * keeps the splash screen up while the view model reports an initial load. If there is no session
 * it authenticates the device in the background before passing the launch intent to the dynamic
 * link helper; otherwise it passes the intent at once. The error card has two sources, the error
 * manager's state and network connectivity, and an error from the error manager takes priority
 * over the no-internet message.
 */
package com.mivotor.location.tracker.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import app.auth.SessionManager
import app.binding.MainActivityBinding
import com.google.android.material.snackbar.Snackbar
import com.mivotor.location.tracker.R
import dagger.hilt.android.AndroidEntryPoint
import app.data.TrackerRepository
import app.data.getErrorMessage
import app.data.getOrNull
import app.data.isSuccessful
import host.BackPressedListener
import host.BackPressedHost
import host.ErrorHost
import host.Host
import host.ProgressHost
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import network.NetworkMonitor
import app.util.SosAlertHelper
import app.util.DynamicLinkHelper
import app.util.MessageItem
import app.util.MessageRepository
import app.util.setSafeClickListener

@AndroidEntryPoint
class MainActivity: HiltMainActivityBase(), ProgressHost, BackPressedHost, ErrorHost, Host {

    private val viewModel: MainViewModel by viewModels()
    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var repository: TrackerRepository

    @Inject
    lateinit var dynamicLinkHelper: DynamicLinkHelper

    @Inject
    lateinit var sosAlertHelper: SosAlertHelper

    @Inject
    lateinit var errorManager: ErrorManager

    @Inject
    lateinit var snackbarManager: MessageRepository

    private lateinit var binding: MainActivityBinding
    /**
     * Stays null until the first connectivity value arrives; onError treats null like connected,
     * so the card stays hidden before then.
     */
    private var internetConnected: Boolean? = null
    /**
     * Holds one listener at a time; each call to the setter replaces the previous one.
     */
    private var onBackPressedListener: BackPressedListener? = null

    private fun observeSosAlert() {
        // Only the first element of the emitted pair is used. Each non-null emission shows the
        // card and binds the three button handlers again.
        sosAlertHelper.getSosAlerts().observe(this) { (sosData, _) ->
            if(sosData != null){
                binding.sosAlertCard.visibility = View.VISIBLE
                binding.sosAlertTitle.text = sosData.title
                binding.stopButton.setSafeClickListener { sosAlertHelper.stopSosAlert() }
                binding.skipButton.setOnClickListener { sosAlertHelper.skipSosAlert() }
                binding.viewButton.setOnClickListener { sosAlertHelper.openSosAlert() }
            } else{
                binding.sosAlertCard.visibility = View.GONE
            }
        }
        // Asks the helper to reload alerts once, right after the observer is attached.
        sosAlertHelper.refreshSosAlerts()
    }

    /**
     * A null error means the error manager has nothing to show, so the card falls back to
     * connectivity. The no-internet image and text are restored so a later connectivity change
     * shows the right content. Example: internetConnected null gives GONE, false gives VISIBLE.
     */
    private fun onError(errorData: ErrorData?){
        if (errorData == null){
            binding.errorCardView.visibility = if(internetConnected != false) View.GONE else View.VISIBLE
            binding.errorImageView.setImageResource(R.drawable.ic_no_internet)
            binding.errorTextView.setText(R.string.no_internet_connection)
            return
        }
        binding.errorImageView.setImageResource(errorData.imageRes)
        binding.errorTextView.setText(errorData.messageRes)
        binding.errorCardView.visibility = View.VISIBLE
    }

    private fun setInternetConnected(isInternetConnected: Boolean) {
        internetConnected = isInternetConnected
        // show no internet connected only when there is no other error
        if(errorManager.state.value == null && (binding.errorCardView.visibility == View.VISIBLE) != !isInternetConnected){
            binding.errorCardView.visibility = if(isInternetConnected) View.GONE else View.VISIBLE
        }
    }

    private fun navigateToMainFragment(){
        // The layout must hold a NavHostFragment under this id, or the cast throws.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navFragmentBase) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.xml.graph_base)
        // Overriding the start destination before assigning the graph makes the main fragment the
        // first destination instead of the graph's declared start.
        navGraph.setStartDestination(R.id.mainFragment)
        navController.graph = navGraph
    }

    /**
     * Shows only the head of the list and then dismisses that message by id in the repository; an
     * empty list does nothing.
     */
    internal fun showMessages(messages: List<MessageItem>){
        if (messages.isEmpty()) return
        val message = messages[0]
        val duration = when (message.duration){
            MessageItem.Duration.LONG -> Snackbar.LENGTH_LONG
            MessageItem.Duration.SHORT -> Snackbar.LENGTH_SHORT
            MessageItem.Duration.INDEFINITE -> Snackbar.LENGTH_INDEFINITE
        }
        val snackbar = Snackbar.make(binding.root, message.resId, duration)

        if (message.action != null) {
        }

        snackbar.show()
        snackbarManager.dismissMessage(message.id)
    }

    override fun hideProgress() {
        binding.progressView.visibility = View.GONE
    }

    /**
     * A null title hides the title view so text from an earlier call does not linger.
     */
    override fun showProgress(@StringRes title: Int?) {
        binding.progressView.visibility = View.VISIBLE
        if (title != null){
            binding.progressTitle.visibility = View.VISIBLE
            binding.progressTitle.setText(title)
        } else{
            binding.progressTitle.visibility = View.GONE
        }
    }

    override fun setOnBackPressedListener(onBackPressedListener: BackPressedListener) {
        this.onBackPressedListener = onBackPressedListener
    }

    override fun onBackPressed() {
        val onBackPressedListener = this.onBackPressedListener
        // The listener returns true to let default back handling run and false to consume the
        // press; with no listener, default handling always runs.
        if (onBackPressedListener == null || onBackPressedListener.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The condition is checked repeatedly, and the splash stays while isInitialLoad is true.
        splashScreen.setKeepOnScreenCondition {
            viewModel.isInitialLoad
        }

        // The window is neither resized nor panned when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            // On API 30 and above, content is laid out inside the system bars.
            window.setDecorFitsSystemWindows(true)
        }

        // Without a session, authenticate the device first
        if(!sessionManager.isLoggedIn()){
            Logger.info("DYNAMIC_LINK:  MainActivity onCreate server not connected")
            // Tokens are saved before the intent goes to the helper, so the link is handled only
            // once a session exists; if authentication fails, the intent is not handled. The
            // navigation check below does not wait for this coroutine.
            GlobalScope.launch(Dispatchers.IO) {
                val result = repository.authenticateDevice()
                if (result.isSuccessful){
                    Logger.debug("Successfull loged in")
                    sessionManager.saveTokens(result.getOrNull()!!.accessToken, result.getOrNull()!!.refreshToken)
                    Logger.info("DYNAMIC_LINK:  MainActivity onCreate server auth success")
                    dynamicLinkHelper.handleIntent(intent)

                } else{
                    Logger.error("failed login, ${result.getErrorMessage()}")
                }
            }
        } else{
            Logger.info("DYNAMIC_LINK:  MainActivity onCreate server connected")
            dynamicLinkHelper.handleIntent(intent)

        }
        // don't reload fragments if activity was recreated (rotation, language change)
        if (savedInstanceState == null) {
            // Unless both hold, the graph's declared start destination stays.
            if (sessionManager.isLoggedIn() && sessionManager.isOnboardingFinished()){
                navigateToMainFragment()
            }
        }

        // Repeated identical values are dropped, so setInternetConnected runs only on real
        // changes.
        val internetInfo = NetworkMonitor.getInstance(this).connectivity().distinctUntilChanged()
        internetInfo.observe(this) { isInternetConnected ->
            setInternetConnected(isInternetConnected)
        }

        observeSosAlert()

        lifecycleScope.launch {
            // Collected in lifecycleScope, so the card keeps updating until the activity is
            // destroyed.
            errorManager.state.collect { error ->
                onError(error)
            }
        }
        lifecycleScope.launch {
            // The collector runs while the activity is at least CREATED and is cancelled when it
            // is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED, OnCreateSnackbarCollector(this@MainActivity))
        }
    }

    // The account was deleted: start again from the onboarding with a new device session
    override fun finishFlow() {
        // Together the two flags remove every activity in the current task, this one included,
        // before the new instance starts, so onCreate runs again with a null savedInstanceState.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /**
     * Intents delivered to the running instance go straight to the helper without the session
     * check that onCreate makes.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        dynamicLinkHelper.handleIntent(intent)
    }

}
