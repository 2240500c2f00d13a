/*
 * Drives the SOS button: one click starts a repeating SOS report under a fresh identifier, and the
 * next click stops it. Each report geocodes the stored location and sends it through the
 * repository. It then either stops or posts the next run on the main-thread handler 15 s later.
 * stopCall and onCleared clear the active flag and remove pending callbacks. runCallingTask checks
 * that flag first, so a run scheduled after a stop returns without sending.
 */
package com.mivotor.location.tracker.ui.main

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.TrackerRepository
import app.data.getErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import java.time.LocalDateTime
import java.util.Locale
import java.util.UUID

class SOSViewModel(private val repository: TrackerRepository, private val context: Context): ViewModel() {

    /**
     * Set only in startCall. It is read by every report, so reading it before a call starts would
     * throw.
     */
    private lateinit var location: Location
    /**
     * One identifier per SOS session, reused by every repeat and by the stop request.
     */
    private lateinit var lastIdentifier: String
    /**
     * True from startCall until stopCall or onCleared. It stops further runs and keeps
     * updateEnabled from replacing ACTIVATED.
     */
    private var active = false
    private val state = MutableLiveData(SosState.DISABLED)

    companion object {
        private const val CALL_DELAY = 15_000L
    }

    val stateLive: LiveData<SosState> = state
    private val geocoder: Geocoder by lazy { Geocoder(context, Locale.getDefault()) }
    private val handler = Handler(Looper.getMainLooper())

    private val repeatRunnable = Runnable {
        runCallingTask()
    }

    fun onSosClicked(location: Location?) {
        // DISABLED ignores clicks, ACTIVATED stops the call, and ENABLED starts one.
        if (state.value == SosState.DISABLED) return
        if (state.value == SosState.ACTIVATED) {
            stopCall()
        } else {
            startCall(location)
        }
    }

    fun updateEnabled(count: Int) {
        // Called on every circles reload: a running SOS keeps its Stop button
        if (active) return
        state.postValue(if (count > 0) { SosState.ENABLED } else { SosState.DISABLED })
    }

    private fun startCall(location: Location?) {
        Logger.log("SOS_LOG:  callInternal location = $location")
        // A null location does nothing: the state stays ENABLED and no identifier is created.
        if (location != null) {
            lastIdentifier = UUID.randomUUID().toString()
            this.location = location

            active = true
            state.value = SosState.ACTIVATED

            // Sends the first report at once; later ones come only from postRepeat.
            repeatRunnable.run()
        }
    }

    private fun runCallingTask() {
        if (!active) return
        Logger.log("SOS_LOG:  callingRunnable identifier = ${lastIdentifier}")

        GlobalScope.launch(Dispatchers.Main) {
            val address = geocoder.getAddressText(location.latitude, location.longitude)
            val response = repository.sendSos(
                location.latitude,
                location.longitude,
                address,
                LocalDateTime.now().toString(),
                lastIdentifier
            )
            Logger.log("SOS_LOG:  callSos response code = ${response.getErrorCode()}")
            // Keep repeating the call until the server answers 422
            when (response.getErrorCode()) {
                422 -> {
                    stopCall()
                }
                else -> {
                    // Any other code, success included, posts the next run; for example, a 200
                    // reply schedules it 15,000 ms later.
                    postRepeat()
                }
            }
        }
    }

    private fun postRepeat() {
        Logger.log("SOS_LOG:  repeatCall")
        handler.postDelayed(repeatRunnable, CALL_DELAY)
    }

    override fun onCleared() {
        // Ends the loop without sending a stop request to the repository.
        active = false
        handler.removeCallbacks(repeatRunnable)
    }

    private fun stopCall() {
        Logger.log("SOS_LOG:  stopCall")
        active = false
        // Returns to ENABLED, not DISABLED; the next updateEnabled call can set DISABLED when the
        // count is zero.
        state.postValue(SosState.ENABLED)
        // A report already in flight still finishes, but its reschedule is stopped by the active
        // check.
        handler.removeCallbacks(repeatRunnable)

        GlobalScope.launch(Dispatchers.Main) {
            Logger.log("SOS_LOG:  stopCall identifier = ${lastIdentifier}")
            repository.stopSos(
                LocalDateTime.now().toString(),
                lastIdentifier
            )
        }
    }

}
