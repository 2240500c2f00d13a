/*
 * Sends product analytics to Amplitude and keeps its user properties in step with the copy that
 * UserRepository stores. initialize starts the SDK with the key, then records the first-start
 * cohort once. Every property setter goes through updateUserProperties, which loads the stored
 * properties, applies the change, re-reads the notification permission, saves the result and sends
 * the whole set to Amplitude. The event methods are aliases that all end in logEvent.
 */
package analytics2

import android.app.Application
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.data.AppPrefs
import app.data.UserProperties
import app.data.UserRepository
import com.amplitude.api.Amplitude
import com.mivotor.location.tracker.data.models.CircleWithMembers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import logging.Logger
import org.json.JSONObject

/**
 * The app's product analytics (Amplitude): events with JSON properties, and the user properties
 * kept by [UserRepository] that go with every user.
 */
class AmplitudeHelper(
    private val context: Context,
    private val appPrefs: AppPrefs,
    private val userRepository: UserRepository
) {
    companion object {
        private const val API_KEY = "YOUR_AMPLITUDE_API_KEY"
        /**
         * Preference flag that protects the cohort fields. Once it is true, the block in
         * initialize skips them on every later start.
         */
        private const val KEY_COHORT_SET = "amplitude_cohort_set"
    }

    private val amplitude = Amplitude.getInstance()

    fun initialize(application: Application) {
        amplitude.initialize(application, API_KEY)
        updateUserProperties {
            // The cohort is the day of the first start
            if (!appPrefs.getBoolean(KEY_COHORT_SET, false)) {
                // Day and week come from the device's default calendar and locale, so the week
                // number can differ between locales for the same day.
                val now = Calendar.getInstance()
                cohortDay = now.get(Calendar.DAY_OF_YEAR)
                cohortWeek = now.get(Calendar.WEEK_OF_YEAR)
                // Calendar.MONTH counts from 0, which is why 1 is added. A first start in March
                // gives cohortMonth 3, not 2.
                cohortMonth = now.get(Calendar.MONTH) + 1
                cohortYear = now.get(Calendar.YEAR)
                // Locale.US keeps the date digits and separators fixed whatever the device
                // language is.
                cohortDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.time)
                // Only the flag is written here. The cohort fields are saved by
                // updateUserProperties after this block returns.
                appPrefs.putBoolean(KEY_COHORT_SET, true)
            }
        }
    }

    fun logEvent(name: String, props: JSONObject.() -> Unit = {}) {
        // The block fills a fresh JSONObject. With the default empty block, the event goes out
        // with {} as its properties.
        val properties = JSONObject().apply(props)
        Logger.d("Amplitude event: $name $properties")
        amplitude.logEvent(name, properties)
    }

    /**
     * sendEvent, logEventWithCallback, track and trackEvent all delegate to logEvent. The last two
     * send no properties.
     */
    fun sendEvent(name: String, props: JSONObject.() -> Unit = {}) = logEvent(name, props)

    fun logEventWithCallback(name: String, props: (JSONObject) -> Unit) = logEvent(name, props)

    fun track(name: String) = logEvent(name)

    fun trackEvent(name: String) = logEvent(name)

    fun setLocationPermission(answer: String) = updateUserProperties {
        locationPermission = answer
        // Only the exact string "authorisedAlways" sets the always flag. Any other answer,
        // including a differently cased one, leaves it false.
        locationAlwaysPermission = answer == "authorisedAlways"
    }

    fun setSubscribed(subscribed: Boolean) = updateUserProperties {
        isSubscribed = subscribed
    }

    fun updateCircles(circles: List<CircleWithMembers>) = updateUserProperties {
        circleAmount = circles.size
        // Members are de-duplicated by id across circles. Two circles that share one person give
        // circleAmount 2 and count that person once.
        contactsAmount = circles.flatMap { it.members }.distinctBy { it.id }.size
    }

    fun trackZoneCount(count: Int) = updateUserProperties {
        zoneAmount = count
    }

    private fun updateUserProperties(update: UserProperties.() -> Unit) {
        val properties = userRepository.getUserProperties().apply(update)
        // Read again on every update, so this field can change in the saved properties even when
        // the caller changed something else.
        properties.pushPermission = NotificationManagerCompat.from(context).areNotificationsEnabled()
        userRepository.setUserProperties(properties)
        // The full property set is sent each time, not only the changed fields.
        amplitude.setUserProperties(properties.toJson())
    }
}
