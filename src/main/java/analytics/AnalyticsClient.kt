/*
 * Registers an app install with a backend and then syncs locally stored purchases, serving as the
 * Tracker implementation. start() launches a background coroutine that reads the stored uuid and
 * user id, calls sendInstall when either one is missing, and then passes every stored in-app and
 * subscription purchase to sync tasks. sendInstall takes the advertising id, then the app set id,
 * then a random UUID as the install id, and saves the returned user id before notifying the
 * install callback. trackPurchase launches its own send task on the same scope. Factory.create
 * builds the service, database and data store from the Configuration.
 */
package analytics

import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import com.zendeno.android.analytics.data.database.AnalyticsDatabase
import com.zendeno.android.analytics.data.network.model.InstallApplicationRequestBody
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Logger
import network.AnalyticsService
import storage.AnalyticsDataStore

/**
 * The default scope uses a SupervisorJob, so one failed launch does not cancel the scope or later
 * launches.
 */
internal class AnalyticsClient(
    private val configuration: Configuration,
    internal val service: AnalyticsService,
    internal val database: AnalyticsDatabase,
    internal val dataStore: AnalyticsDataStore,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob()),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : Tracker {

    /**
     * Returns the ad id paired with the limit flag. Any thrown error is logged and gives null with
     * the flag set to true, so a failed lookup is reported as limited tracking.
     */
    private fun getAdvertisingIdInfo(): Pair<String?, Boolean> {
        try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(configuration.applicationContext)

            val adId = info.id
            val isLimitedAdTrackingEnabled = info.isLimitAdTrackingEnabled

            // An all-zero advertising id is treated as limited ad tracking
            if (adId == "00000000-0000-0000-0000-000000000000") {
                return null to true
            }

            return adId to isLimitedAdTrackingEnabled
        } catch (e: Throwable) {
            Logger.error(e)

            return null to true
        }
    }

    /**
     * Awaits the App Set id task. An error or a null result gives null, and sendInstall then falls
     * back to a random UUID.
     */
    private suspend fun getAppSetId(): String? {
        try {
            val client = AppSet.getClient(configuration.applicationContext)

            return client.appSetIdInfo.await()?.id
        } catch (e: Throwable) {
            Logger.error(e)

            return null
        }
    }

    private fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Errors are logged and give null, which sendInstall turns into an empty string.
     */
    private fun getAppVersionName(): String? {
        try {
            val info = configuration
                .applicationContext
                .packageManager
                .getPackageInfo(
                    configuration.applicationContext.packageName,
                    0
                )

            return info.versionName
        } catch (e: Throwable) {
            Logger.error(e)

            return null
        }
    }

    /**
     * Returns null without storing anything when the response or its userId is null, so the next
     * start() tries the install again. The same appVersion value fills two fields of the request
     * body.
     */
    private suspend fun sendInstall(): Pair<String, String>? {
        val (adId, isLimitedAdTrackingEnabled) = getAdvertisingIdInfo()
        // For example, with no ad id and an app set id of "x", the id is "x". When both are null,
        // a fresh UUID is used.
        val id = adId ?: getAppSetId() ?: generateUuid()
        val appVersion = getAppVersionName() ?: ""
        val osVersion = Build.VERSION.RELEASE
        val appsFlyerId = configuration.appsFlyerUID

        val response = service.installApplication(
            InstallApplicationRequestBody(
                id,
                appVersion,
                appVersion,
                osVersion,
                isLimitedAdTrackingEnabled,
                appsFlyerId
            )
        )

        val userId = response?.userId ?: return null

        // The ids are saved only after the backend returns a user id, so a failed install never
        // leaves a half-stored identity.
        dataStore.setUuid(id)
        dataStore.setUserId(userId)
        configuration.installCallback?.onUserId(userId)

        return id to userId
    }

    /**
     * Each task object runs as a block on dispatcher, and its result, a Deferred, is collected.
     * All in-app results are awaited before the subscription results. awaitAll rethrows a failure,
     * which start() logs.
     */
    private suspend fun synchronizePurchases(uuid: String, userId: String) {
        val inAppTasks = mutableListOf<Deferred<*>>()
        val inAppPurchases = database.inAppDao().getAll()

        for (purchase in inAppPurchases) {
            inAppTasks.add(
                withContext(dispatcher, SynchronizeInAppPurchases(uuid, userId, purchase, this))
            )
        }

        val subscriptionPurchaseTasks = mutableListOf<Deferred<*>>()
        val subscriptions = database.subscriptionDao().getAll()

        for (subscription in subscriptions) {
            subscriptionPurchaseTasks.add(
                withContext(dispatcher, SynchronizeSubscriptionPurchases(subscription, userId, uuid, this))
            )
        }

        if (inAppTasks.isNotEmpty()) {
            inAppTasks.awaitAll()
        }

        if (subscriptionPurchaseTasks.isNotEmpty()) {
            subscriptionPurchaseTasks.awaitAll()
        }
    }

    /**
     * Any error in the launched flow is logged and swallowed, so start() never throws to its
     * caller.
     */
    override fun start() {
        scope.launch(dispatcher) {
            try {
                var (uuid, userId) = dataStore.getUuid() to dataStore.getUserId()

                // A stored all-zero id is invalid, so the stored identity is reset
                if (uuid == "00000000-0000-0000-0000-000000000000") {
                    dataStore.setUuid(null)
                    dataStore.setUserId(null)

                    uuid = null
                    userId = null
                }

                if (uuid == null || userId == null) {
                    // A failed install ends the coroutine without syncing purchases.
                    val flowResult = sendInstall() ?: return@launch

                    uuid = flowResult.first
                    userId = flowResult.second
                }

                if (uuid != null && userId != null) {
                    synchronizePurchases(uuid, userId)
                }
            } catch (e: Throwable) {
                Logger.error(e)
            }
        }
    }

    /**
     * Does not wait for start() to finish and runs independently on the shared scope.
     */
    override fun trackPurchase(productId: String, purchaseToken: String) {
        scope.launch(dispatcher, block = SendSubscriptionPurchase(productId, purchaseToken, this))
    }

    companion object Factory {

        /**
         * The client is created with the default scope and the IO dispatcher. The data store comes
         * from the configuration's provider.
         */
        fun create(configuration: Configuration): Tracker {
            val service = AnalyticsService.create(configuration.applicationContext, configuration.apiKey, configuration.isLoggingEnabled)
            val db = AnalyticsDatabase.create(configuration.applicationContext)
            val dataStore = configuration.dataStoreProvider.get()

            return AnalyticsClient(
                configuration,
                service,
                db,
                dataStore
            )
        }
    }
}
