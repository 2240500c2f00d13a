/*
 * Sends analytics calls to a list of AnalyticsSystem instances and to a few SDKs directly, and
 * keeps launch and attribution state in the private "analytics" preferences. init must run first.
 * It stores and starts the systems that sendEvent and the property setters loop over, sets cohort,
 * version and device properties, and checks the install referrer until attribution is recorded. It
 * then sets the user id, starts the tracker SDK, and sends first_start and session_start. Each
 * call to a system runs in its own coroutine on a shared supervisor scope, so calls may finish in
 * any order and a failure in one system is swallowed.
 */
package analytics2

import android.content.Context
import android.os.Build
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.appsflyer.AppsFlyerLib
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import com.amplitude.api.Amplitude
import com.google.firebase.analytics.FirebaseAnalytics
import analytics.Tracker
import analytics.UserIdCallback

class Analytics(applicationContext: Context, private val appsFlyerManager: AppsFlyerTracker) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Errors thrown by analytics systems are ignored
    private val errorHandler: (Throwable) -> Unit = { }

    /**
     * Runs func on the Default dispatcher and passes any throwable to errorHandler; because of the
     * SupervisorJob, a failed launch never cancels the scope's other coroutines.
     */
    private fun runAsync(func: () -> Unit) {
        scope.launch {
            try {
                func()
            } catch (e: Throwable) {
                errorHandler(e)
            }
        }
    }

    private val context = applicationContext
    private val prefs = applicationContext.getSharedPreferences("analytics", Context.MODE_PRIVATE)
    /**
     * Only init sets this, and sendEvent and the property setters read it, so calling them before
     * init throws UninitializedPropertyAccessException.
     */
    private lateinit var systems: List<AnalyticsSystem<*>>


    private fun setCohortProperties() {
        // The cohort values come from the current moment in UTC and go through set-once calls, so
        // the first launch's values stick. Example: 5 March of a non-leap year gives cohort_day 64
        // and cohort_month 3, since MONTH counts from zero; WEEK_OF_YEAR follows the default
        // locale's week rules.
        val startDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val cohortDay = startDate.get(Calendar.DAY_OF_YEAR)
        val cohortWeek = startDate.get(Calendar.WEEK_OF_YEAR)
        val cohortMonth = startDate.get(Calendar.MONTH) + 1
        setOnceIntProperty("cohort_day", cohortDay)
        setOnceIntProperty("cohort_week", cohortWeek)
        setOnceIntProperty("cohort_month", cohortMonth)
    }

    private fun trackFirstOpen() {
        scope.launch {
            // first_start defaults to true, so this branch runs once per install. The flag is
            // cleared only after sendEvent returns, so if the process dies in between, the branch
            // runs again on the next launch.
            if (prefs.getBoolean("first_start", true)) {
                prefs.edit().putString("first_version", "1.8.3").apply()
                prefs.edit().putLong("first_version_code", 73L)
                    .apply()

                // Level 0 reaches only systems whose level() is 0 or less.
                sendEvent("first_start", 0)

                prefs.edit().putBoolean("first_start", false).apply()
            }
        }
    }

    private fun startInstallReferrer() {
        val referrerClient = InstallReferrerClient.newBuilder(context).build()

        // The results arrive in this callback, and each path through it ends the connection. The
        // disconnect callback does nothing, so a dropped service is not retried.
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        val installReferrerResponse = referrerClient.installReferrer
                        val installReferrer = installReferrerResponse.installReferrer
                        val referrerTime = installReferrerResponse.referrerClickTimestampSeconds
                        val installTime = installReferrerResponse.installBeginTimestampSeconds
                        // Only the parsed query and its gclid parameter are kept, and both are
                        // saved to prefs before the set-once properties go out.
                        val installReferrerData = ReferralParser(installReferrer)
                        val origin = installReferrerData.query
                        val gclid = installReferrerData.getReferralParam("gclid")
                        referrerClient.endConnection()

                        prefs.edit().putString("referrer_url", origin).apply()
                        prefs.edit().putString("gclid", gclid).apply()

                        setOnceStringProperty("referrer_url", origin)
                        setOnceLongProperty("referrer_click_time", referrerTime)
                        setOnceLongProperty("app_install_time", installTime)
                        setOnceStringProperty("gclid", gclid)
                    } catch (e: Throwable) {
                        Logger.info("WTF? $e")
                        errorHandler(e)
                        referrerClient.endConnection()
                    }
                } else {
                    referrerClient.endConnection()
                }
            }

            override fun onInstallReferrerServiceDisconnected() {

            }
        })
    }

    /**
     * This is set as the tracker's installCallback; setting tlm_attributed stops init from
     * checking the install referrer on later launches.
     */
    private fun onInstallCompleted(url: String) {
        Logger.info("onInstallCompleted: ${url}")
        prefs.edit().putBoolean("tlm_attributed", true).apply()
    }

    private fun setUserId(userId: String?) {
        // Null or blank ids are ignored; any other id goes straight to the AppsFlyer, Firebase and
        // Amplitude SDKs and skips systems.
        if (userId.isNullOrBlank()) return
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
        FirebaseAnalytics.getInstance(context).setUserId(userId)
        Amplitude.getInstance().setUserId(userId)
    }

    fun init(systems: List<AnalyticsSystem<*>>) {
        this.systems = systems
        // Each system is started inside its own try block, so one failing init does not stop the
        // rest.
        systems.forEach {
            try {
                it.init()
            }catch (e:Throwable){
                errorHandler(e)
            }
        }

        setCohortProperties()
        setOnceStringProperty("identify_start_app_version", "1.8.3")
        setStringProperty("identify_current_app_version", "1.8.3")
        setOnceIntProperty("identify_start_app_version_code", 73)
        setIntProperty("identify_current_app_version_code", 73)
        setStringProperty("identify_feature", "first_release")
        setOnceStringProperty("manufacturer", Build.MANUFACTURER.lowercase())
        scope.launch {
            // The referrer is read on every init until onInstallCompleted records attribution.
            if (prefs.getBoolean("tlm_attributed", false) != true) {
                startInstallReferrer()
            }
        }
        setUserId(appsFlyerManager.getAppsFlyerUid())

        // sdk is built as a property initializer during construction, so it already exists here
        // even though it is declared below.
        sdk.start()

        trackFirstOpen()
        sendEvent("session_start", 0)
    }

    private val sdk = Tracker.create(
        applicationContext,
        "YOUR_TRACKER_API_KEY"
    ) {
        appsFlyerUID = appsFlyerManager.getAppsFlyerUid()
        isLoggingEnabled = false
        installCallback = UserIdCallback(::onInstallCompleted)
    }

    fun trackPurchase(productId: String, purchaseToken: String) {
        sdk.trackPurchase(productId, purchaseToken)
    }

    /**
     * Sends the event to every system whose level() is at most systemLevel; with the default of 5,
     * a system at level 6 is skipped. prop configures a single EventParams that every recipient
     * gets.
     */
    fun sendEvent(
        event: String,
        systemLevel: Int = 5,
        prop: (EventParams.() -> Unit) = {}
    ) {
        val props = EventParams().apply(prop)
        Logger.debug("sendEvent. event: $event, systemLevel: $systemLevel, props: $props")
        systems.filter { it.level() <= systemLevel }.forEach {
            runAsync {
                it.trackEvent(AnalyticsEvent(event, props))
            }
        }
    }

    /**
     * Null values are dropped with a debug log. Each system gets its own coroutine, so properties
     * set one after another may arrive in any order.
     */
    fun setOnceIntProperty(key: String, value: Int?) {
        if (value == null) {
            Logger.debug("Property $key is null and will be ignored")
            return
        }

        Logger.debug("setOnceUserProperty. key: $key, value: $value")
        systems.forEach {
            runAsync {
                it.setOnceInt(key, value)
            }
        }
    }

    fun setOnceLongProperty(key: String, value: Long?) {
        if (value == null) {
            Logger.debug("Property $key is null and will be ignored")
            return
        }

        Logger.debug("setOnceUserProperty. key: $key, value: $value")
        systems.forEach {
            runAsync {
                it.setOnceLong(key, value)
            }
        }
    }

    fun setOnceStringProperty(key: String, value: String?) {
        if (value == null) {
            Logger.debug("Property $key is null and will be ignored")
            return
        }

        Logger.debug("setOnceUserProperty. key: $key, value: $value")
        systems.forEach {
            runAsync {
                it.setOnceString(key, value)
            }
        }
    }

    fun setIntProperty(key: String, value: Int?) {
        if (value == null) {
            Logger.debug("Property $key is null and will be ignored")
            return
        }

        Logger.debug("setUserProperty. key: $key, value: $value")
        systems.forEach {
            runAsync {
                it.setInt(key, value)
            }
        }

        // Only the int setter also saves the value to prefs under the same key. The save happens
        // at once, while the calls to the systems may still be pending.
        prefs.edit().putInt(key, value).apply()
    }

    fun setStringProperty(key: String, value: String?) {
        if (value == null) {
            Logger.debug("Property $key is null and will be ignored")
            return
        }

        Logger.debug("setUserProperty. key: $key, value: $value")
        systems.forEach {
            runAsync {
                it.setString(key, value)
            }
        }
    }

    companion object
}
