/*
 * Polls the repository for circles every 30 seconds through a main-looper handler and publishes
 * each successful result through circles. Each run fetches on the IO dispatcher, logs the outcome,
 * hands the list to analytics and posts it. A failed fetch posts nothing, so observers keep the
 * last list. Polling starts as soon as the object is built; refresh forces an immediate fetch, and
 * stop ends the cycle.
 */
package com.mivotor.location.tracker.ui.main.circles

import android.os.Handler
import android.os.Looper
import analytics2.AmplitudeHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.TrackerRepository
import app.data.getErrorMessage
import app.data.getOrNull
import app.data.isSuccessful
import com.mivotor.location.tracker.data.models.CircleWithMembers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger

class CirclesLoader(
    private val repository: TrackerRepository,
    private val amplitudeHelper: AmplitudeHelper
) {

    private val circlesLiveData = MutableLiveData<List<CircleWithMembers>>()
    val circles: LiveData<List<CircleWithMembers>>
        get() = circlesLiveData

    private val handler = Handler(Looper.getMainLooper())
    private val loadRunnable = object : Runnable {
        override fun run() {
            // keep a single periodic reload scheduled
            handler.removeCallbacks(this)
            GlobalScope.launch(Dispatchers.IO) {
                val circlesRes = repository.getCircles()
                Logger.log("CirclesLoader: getting circles success? ${circlesRes.isSuccessful}, error? ${circlesRes.getErrorMessage()}")
                val items = circlesRes.getOrNull() ?: return@launch
                amplitudeHelper.updateCircles(items)
                // postValue is used because this code runs on an IO thread. Observers receive the
                // value on the main thread.
                circlesLiveData.postValue(items)
            }
            // The next run is scheduled before the fetch finishes, whatever its result, so a
            // failed fetch is retried on the next tick.
            handler.postDelayed(this, 30000)
        }
    }

    init {
        loadRunnable.run()
    }

    fun refresh() {
        loadRunnable.run()
    }

    fun stop() {
        // Cancels only the next scheduled run. A fetch that has already been launched can still
        // post its result.
        handler.removeCallbacks(loadRunnable)
    }

}
