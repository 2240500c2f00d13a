/*
 * Loads the user profile once on creation, publishes its fields as ProfileState values through
 * separate LiveData holders, and writes changes back through the repository. The screen observes
 * all holders together via getLiveDataList, while name and isMetric are plain fields the screen
 * edits and saveProfile later persists. Writes run as GlobalScope coroutines that only log their
 * outcome; only account deletion reports back, through deleteState.
 */
package com.mivotor.location.tracker.ui.onboarding.profile

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.SessionManager
import app.data.TrackerRepository
import app.data.getErrorMessage
import app.data.getOrNull
import app.data.isSuccessful
import app.util.GoogleSignInHelper
import app.util.ImageCompressor
import billing.BillingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random
import logging.Logger

class ProfileViewModel(
    private val repository: TrackerRepository,
    private val billing: BillingManager,
    private val sessionManager: SessionManager,
    private val googleSignInHelper: GoogleSignInHelper,
    private val imageCompressor: ImageCompressor
) : ViewModel() {
    private val avatarState = MutableLiveData<ProfileState.AvatarChanged>()
    private val nameState = MutableLiveData<ProfileState.NameChanged>()
    private val metricState = MutableLiveData<ProfileState.MetricChanged>()
    /**
     * Seeded from the cached subscription at construction, so observers get a premium value at
     * once; nothing else here updates it.
     */
    private val premiumState = MutableLiveData(ProfileState.PremiumFlag(billing.hasCachedSubscription()))
    private val deleteState = MutableLiveData<ProfileState.DeleteResult>()

    /**
     * Exposed as one list so a single observer can handle every state type.
     */
    private val liveDataList = listOf(
        avatarState,
        nameState,
        metricState,
        premiumState,
        deleteState
    )

    /**
     * Filled from the loaded profile and edited by the screen; saveProfile sends both.
     */
    var isMetric = false
    var name: String = ""

    init {
        getProfile()
    }

    private fun updateName(name: String) {
        GlobalScope.launch {
            // Blank names, including the empty string, are replaced by a generated one before
            // saving.
            val res = repository.updateName(name.ifBlank {
                generateRandomName()
            })
            Logger.debug("saving name success = ${res.isSuccessful()}, error ${res.getErrorMessage()}")
        }
    }

    private fun generateRandomName(): String {
        // Zero-padded to four digits, so nextInt(10000) returning 42 gives User_0042.
        return "User_${"%04d".format(Random.nextInt(10000))}"
    }

    private fun getProfile() {
        viewModelScope.launch {
            val res = repository.getUserProfile()
            Logger.debug("profile isSuccess=${res.isSuccessful()}, with error ${res.getErrorMessage()}")

            // Posts nothing unless the call succeeded and returned a profile, so observers keep
            // their previous values on failure.
            res.getOrNull()?.takeIf { res.isSuccessful() }?.let {
                val name = it.name
                this@ProfileViewModel.name = name
                val metric = it.unit == "metric"
                this@ProfileViewModel.isMetric = metric
                avatarState.postValue(ProfileState.AvatarChanged(it.avatarRelPath))
                nameState.postValue(ProfileState.NameChanged(name))
                metricState.postValue(ProfileState.MetricChanged(metric))
            }
        }
    }

    fun updateUnits(isMetric: Boolean) {
        GlobalScope.launch {
            val res = repository.updateUnits(isMetric)
            Logger.debug("saving units success = ${res.isSuccessful()}, error ${res.getErrorMessage()}")
        }
    }

    fun deleteUser() {
        // Runs on IO; the deletion result is awaited before Google sign-out starts and before the
        // session is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            val result = repository.deleteAccount()
            googleSignInHelper.signOut {
                Logger.debug("deleteUser google sign out isSuccessful: ${it.isSuccessful}")
            }
            val isSuccessful = result.isSuccessful()
            // The session is cleared only when the server deletion succeeded; sign-out is
            // requested either way.
            if (isSuccessful) sessionManager.clear()
            Logger.debug("deleteUser isSuccessful = $isSuccessful")
            Logger.debug("deleteUser response = $result")
            // postValue hands the result over to the main thread, because this coroutine runs on
            // an IO thread.
            deleteState.postValue(ProfileState.DeleteResult(isSuccessful))
        }
    }

    fun getLiveDataList(): List<MutableLiveData<out ProfileState>> {
        return liveDataList
    }

    fun isSubscribed(): Boolean {
        return billing.hasCachedSubscription()
    }

    fun newImage(uri: Uri) {
        GlobalScope.launch {
            try {
                val imageBytes = imageCompressor.compress(uri)
                val result = repository.uploadAvatar(imageBytes)
                withContext(Dispatchers.Main){
                    if (result.isSuccessful()) {
                        Logger.debug("update photo success ${result.getOrNull().toString()}")
                    } else {
                        Logger.error("update photo failed ${result.getErrorMessage()}")
                    }
                }
            } catch (ex: Exception) {
                Logger.exception(ex)
            }
        }
    }

    fun saveProfile() {
        //if user deleted account dont update
        if (deleteState.value?.success == true) return

        updateName(name)
        updateUnits(isMetric)
        // Marked finished right away; the name and units writes run asynchronously and may still
        // be pending or fail.
        sessionManager.setOnboardingFinished(true)
    }
}
