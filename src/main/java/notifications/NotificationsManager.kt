package notifications

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import app.data.UserRepository
import com.mivotor.location.tracker.R

/**
 * The app's own notifications: the notification channel, the one-time request for the
 * notification permission, and the reminder to share the circle's invite code, which stays
 * until the user has shared it.
 */
class NotificationsManager(
    private val context: Context,
    private val userRepository: UserRepository
) {
    companion object {
        private const val SHARE_NOTIFICATION_ID = 1001
        private const val KEY_PERMISSION_REQUESTED = "notification_permission_requested"
        private const val KEY_INVITE_SHARED = "invite_shared"
    }

    private val prefs = context.getSharedPreferences("notifications", Context.MODE_PRIVATE)
    private val notificationManager = NotificationManagerCompat.from(context)
    private val channelId = context.getString(R.string.default_notification_channel_id)

    fun shouldRequestPermission(): Boolean = !prefs.getBoolean(KEY_PERMISSION_REQUESTED, false)

    fun markPermissionRequested() {
        prefs.edit { putBoolean(KEY_PERMISSION_REQUESTED, true) }
    }

    fun setupNotifications() {
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.notification_channel_name))
                .build()
        )
        // The reminder is posted again at every setup until the invite is marked shared, even if
        // the user swiped it away.
        if (userRepository.isNotificationsEnabled() && !prefs.getBoolean(KEY_INVITE_SHARED, false)) {
            showShareNotification()
        }
    }

    // The user has shared the invite code
    fun dismissShareNotification() {
        prefs.edit { putBoolean(KEY_INVITE_SHARED, true) }
        notificationManager.cancel(SHARE_NOTIFICATION_ID)
    }

    // The user has sent an invite: no reminder is needed any more
    fun cancelNotifications() {
        prefs.edit { putBoolean(KEY_INVITE_SHARED, true) }
        notificationManager.cancel(SHARE_NOTIFICATION_ID)
    }

    // A message pushed by the backend (a zone crossing, an SOS alert), unless the user turned notifications off
    fun showNotification(title: String, text: String) {
        if (userRepository.isNotificationsEnabled()) {
            // A time-based id gives each pushed message its own notification instead of replacing
            // the last; toInt() keeps only the low 32 bits.
            notify(System.currentTimeMillis().toInt(), title, text)
        }
    }

    private fun showShareNotification() {
        notify(
            SHARE_NOTIFICATION_ID,
            context.getString(R.string.share_notification_title),
            context.getString(R.string.share_notification_text)
        )
    }

    private fun notify(id: Int, title: String, text: String) {
        // Nothing is posted while notifications are blocked in system settings; the app's own
        // switch is checked by the callers.
        if (!notificationManager.areNotificationsEnabled()) return

        // With no launch intent the notification is still posted, just without a tap action.
        val pendingIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }

        // Reposting under the same id, as the share reminder does, updates it silently; a tap
        // removes it.
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .build()

        notificationManager.notify(id, notification)
    }
}
