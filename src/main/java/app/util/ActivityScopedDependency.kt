package app.util

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.TrackerRepository
import app.data.getOrNull
import com.google.android.gms.maps.model.LatLng
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.data.responses.UserProfile
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The SOS alerts of the user's circle members, pushed to the device (FCMService): one is shown at a time
 * (MainActivity's alert card, the member's marker in MainFragment) until it is stopped.
 */
class ActivityScopedDependency(private val context: Context, private val repository: TrackerRepository) {

    class SosAlert(val userId: Long, val title: String, val location: LatLng)

    private val scope = MainScope()
    private val received = mutableListOf<Pair<Long, LatLng>>()
    private val alerts = mutableListOf<Pair<SosAlert, UserProfile>>()
    private val activeAlert = MutableLiveData<Pair<SosAlert?, UserProfile>>()
    private val alertLocation = SingleLiveEvent<LatLng>()

    /** The alert shown, or none with the member whose alert just ended. */
    fun getSosAlerts(): LiveData<Pair<SosAlert?, UserProfile>> = activeAlert

    fun getActiveAlert(): LiveData<Pair<SosAlert?, UserProfile>> = activeAlert

    /** Where the alert the user opened was sent from. */
    fun getAlertLocation(): LiveData<LatLng> = alertLocation

    fun addSosAlert(userId: Long, latitude: Double, longitude: Double) {
        synchronized(received) { received += userId to LatLng(latitude, longitude) }
        refreshSosAlerts()
    }

    // Matches the received alerts with the circles' members (alerts of members no longer there are dropped)
    fun refreshSosAlerts() {
        scope.launch {
            val members = repository.getCircles().getOrNull().orEmpty().flatMap { it.members }.associateBy { it.id }
            val newAlerts = synchronized(received) { received.toList().also { received.clear() } }
            alerts.removeAll { (alert, _) -> alert.userId !in members }
            newAlerts.forEach { (userId, location) ->
                val member = members[userId] ?: return@forEach
                alerts.removeAll { it.first.userId == userId }
                alerts += SosAlert(userId, context.getString(R.string.sos_alert_from, member.name), location) to member
            }
            alerts.firstOrNull()?.let { activeAlert.value = it }
        }
    }

    fun stopSosAlert() {
        val (alert, member) = alerts.firstOrNull() ?: return
        alerts.removeAll { it.first === alert }
        activeAlert.value = alerts.firstOrNull() ?: Pair(null, member)
    }

    // Puts the shown alert aside: the next one is shown, and the skipped one again after the others
    fun skipSosAlert() {
        val skipped = alerts.removeFirstOrNull() ?: return
        alerts += skipped
        activeAlert.value = if (alerts.size > 1) alerts.first() else Pair(null, skipped.second)
    }

    fun openSosAlert() {
        alerts.firstOrNull()?.let { (alert, _) -> alertLocation.value = alert.location }
    }
}
