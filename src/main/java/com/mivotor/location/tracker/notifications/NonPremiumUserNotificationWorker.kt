/*
 * Posts a one-off reminder notification to users who have no cached subscription, then records
 * which push of the series was shown. The title and text arrive as string resource ids in the
 * input data, and the title id also decides the reported push type. Subscription check,
 * notification build, permission check, posting and the analytics event run in that order, so a
 * failed permission check or an active subscription sends no event. Tapping the notification opens
 * MainActivity.
 */
package com.mivotor.location.tracker.notifications

import analytics.PushType
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.mivotor.location.tracker.BaseApp
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.ui.MainActivity
import kotlin.random.Random

class NonPremiumUserNotificationWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters,
) : Worker(appContext, workerParameters) {

    override fun doWork(): Result {
        // Assumes the application object is BaseApp; any other Application class makes this cast
        // throw.
        val app = appContext.applicationContext as BaseApp
        // The reminder is for users without a subscription
        if (app.billing.hasCachedSubscription()) return Result.success()

        val intent = Intent(appContext, MainActivity::class.java)

        // CLEAR_TOP removes activities above an existing MainActivity, so the tap returns to it
        // instead of stacking another copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        // FLAG_ONE_SHOT lets the intent be sent only once, and FLAG_IMMUTABLE keeps the system
        // from changing it.
        val pendingIntent = PendingIntent.getActivity(
            appContext, 0, intent, PendingIntent.FLAG_ONE_SHOT or
                    PendingIntent.FLAG_IMMUTABLE
        )

        // Both keys must be set by whoever enqueues the work: the 0 default is not a valid
        // resource id, and getString below would throw on it.
        val titleRes = inputData.getInt("title", 0)
        val textRes = inputData.getInt("text", 0)

        val channelId = appContext.getString(R.string.default_notification_channel_id)
        val notificationManager =
            ContextCompat.getSystemService(appContext, NotificationManager::class.java) as NotificationManager

        val notification =
            NotificationCompat.Builder(appContext, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(appContext.getString(titleRes))
                .setContentText(appContext.getString(textRes))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(appContext.getString(textRes))
                ).build()

        // Failure is returned only after the notification is built, and the analytics event is
        // skipped with it.
        if (ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return Result.failure()
        }


        // A random id makes each run post its own notification instead of replacing the previous
        // one.
        notificationManager.notify(Random.nextInt(), notification)

        // The title resource tells which push of the series was shown
        val pushType = when (titleRes) {
            // Any title other than the second or third push title, including one that is missing,
            // counts as the first push.
            R.string.non_premium_user_title_second_push -> PushType.Second
            R.string.non_premium_user_title_third_push -> PushType.Third
            else -> PushType.First
        }

        app.analytics.sendEvent("non_premium_push_shown") { put("push", pushType.name) }

        return Result.success()
    }
}
