package app.util

import android.content.Context
import android.os.Looper
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.TrackerRepository
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.time.LocalDateTime

/**
 * The SOS alerts of other circle members, kept (also across restarts) until the user stops or skips them.
 * MainActivity shows the latest one on its alert card; MainFragment marks the member on the map and
 * moves the map to the alert when the user opens it.
 */
class SosAlertHelper(context: Context, private val repository: TrackerRepository) {

    companion object {
        private const val KEY_ALERTS = "sos_alerts"
    }

    /**
     * All alerts are kept as one JSON array string under KEY_ALERTS.
     */
    private val prefs = context.getSharedPreferences("sos_alerts", Context.MODE_PRIVATE)

    // The alert shown (null once it is stopped or skipped), with the alert that changed
    private val sosAlerts = MutableLiveData<Pair<SosData?, SosData>>()
    private val alertLocation = SingleLiveEvent<LatLng>()

    fun getSosAlerts(): LiveData<Pair<SosData?, SosData>> = sosAlerts

    fun getAlertLocation(): LiveData<LatLng> = alertLocation

    // From FCMService: a new SOS, or a newer location of an SOS already kept
    @Synchronized
    fun addSosAlert(alert: SosData) {
        val alerts = load()
        // There is one entry per identifier. A repeat replaces the old entry in place, keeping its
        // position in the list.
        save(if (alerts.any { it.identifier == alert.identifier }) {
            alerts.map { if (it.identifier == alert.identifier) alert else it }
        } else {
            alerts + alert
        })
        // Published as both the shown and the changed alert, so the newest push goes on the card.
        publish(alert to alert)
    }

    fun refreshSosAlerts() {
        // The card shows the last stored alert. With none left nothing is published, so the null
        // from dismiss stays.
        load().lastOrNull()?.let { publish(it to it) }
    }

    fun openSosAlert() {
        sosAlerts.value?.first?.let { alertLocation.value = it.toLatLng() }
    }

    fun skipSosAlert() {
        sosAlerts.value?.first?.let { dismiss(it) }
    }

    // Stops the member's SOS for the whole circle: their app stops sending it once the server refuses it
    fun stopSosAlert() {
        val alert = sosAlerts.value?.first ?: return
        dismiss(alert)
        GlobalScope.launch(Dispatchers.IO) {
            // The server is told after the local dismissal, so the card clears whether or not the
            // call succeeds.
            repository.stopSos(LocalDateTime.now().toString(), alert.identifier)
        }
    }

    @Synchronized
    private fun dismiss(alert: SosData) {
        save(load().filter { it.identifier != alert.identifier })
        // Publishing null first lets MainFragment unmark this member before refreshSosAlerts shows
        // the next alert.
        publish(null to alert)
        refreshSosAlerts()
    }

    // FCMService calls in from a background thread
    private fun publish(value: Pair<SosData?, SosData>) {
        if (Looper.myLooper() == Looper.getMainLooper()) sosAlerts.value = value else sosAlerts.postValue(value)
    }

    private fun load(): List<SosData> {
        // A missing key reads as an empty array.
        val array = JSONArray(prefs.getString(KEY_ALERTS, "[]"))
        return (0 until array.length()).map { SosData.fromJson(array.getJSONObject(it)) }
    }

    private fun save(alerts: List<SosData>) {
        prefs.edit { putString(KEY_ALERTS, JSONArray(alerts.map { it.toJson() }).toString()) }
    }
}
