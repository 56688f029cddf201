/*
 * Gates incoming "santa" push messages on the stored tracking setting and turns each message's
 * data into one ongoing notification. handlePushMessage reads the setting, unless the message is a
 * preview, and passes the parsed data to show. show either removes the notification or posts a
 * fresh one built from a custom layout. Every post and cancel uses NOTIFICATION_ID, so each
 * message replaces or clears the one before.
 */
package santa

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.santa.StopTrackingSantaService
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.first
import tracker.TrackerState

/** Shows the Santa tracker notification from the "santa" push messages. */
object SantaNotifications {
    /** The same id StopTrackingSantaService cancels. */
    const val NOTIFICATION_ID = 606060
    /**
     * Notifications are posted under this channel id, so a channel with this id must exist on
     * Android 8 and later for them to appear.
     */
    const val CHANNEL_ID = "santa"

    /** Only users who enabled tracking get the notification; a preview ([fromTest]) always shows it. */
    suspend fun handlePushMessage(remoteMessage: RemoteMessage, fromTest: Boolean) {
        val context = PlaneFinderApplication.SingletonAccessors.getAppContext()
        if (!fromTest) {
            // A store opened just for this read; only its first value is taken. An unset setting
            // reads as false, so no notification is shown.
            val enabled = SettingsDataStoreManager(context).preferenceFlow(SettingsDataStoreManager.santaTrackingEnabled, false).first()
            if (!enabled) return
        }
        show(context, TrackerState.Data.from(remoteMessage.data))
    }

    fun show(context: Context, data: TrackerState.Data) {
        val manager = NotificationManagerCompat.from(context)
        // A finished run clears the notification instead of showing a last update.
        if (data.status == TrackerState.Status.Finished) {
            manager.cancel(NOTIFICATION_ID)
            return
        }
        val views = RemoteViews(context.packageName, R.layout.santa_notification)
        SantaNotificationViews(context, data).updateTitle(views, data)
        SantaNotificationViews.updateProgress(views, data)
        // With no next value the layout's own text in that view stays as it is.
        data.next?.let { views.setTextViewText(R.id.next_text, it) }
        // Both pending intents use request code 0 and are immutable, so the system reuses them
        // from one message to the next.
        val open = PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val stop = PendingIntent.getService(
            context, 0, Intent(context, StopTrackingSantaService::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        // setOnlyAlertOnce keeps later updates under the same id silent. setOngoing keeps the
        // notification from being swiped away, which leaves the stop action as the way out.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_santa)
            .setColor(context.getColor(R.color.active))
            .setContentTitle(context.getString(R.string.santa_tracker))
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(views)
            .setContentIntent(open)
            .addAction(0, context.getString(R.string.stop_tracking), stop)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .build()
        try {
            manager.notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // Notification permission was withdrawn; nothing is shown.
        }
    }
}
