package alerts

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AlertType
import com.dorvenia.planefinder.ui.MainActivity
import com.google.firebase.messaging.RemoteMessage

/**
 * Shows an aircraft alert from an alert push message (every type but "my-flight" and "santa"). The data carries the
 * alert's "type" code and "value", an optional custom "name", and the aircraft's "adshex", "callsign", "reg",
 * "flight_number", "route", "aircraft_type_code" and "airline_code". A tap opens the aircraft on the map.
 */
object AlertNotifications {
    const val CHANNEL_ID = "alerts"

    /** The alert type codes of the push data, as the server numbers them. */
    private val TYPE_CODES = mapOf(
        "0" to AlertType.Registration,
        "1" to AlertType.FlightNumber,
        "2" to AlertType.HexCode,
        "3" to AlertType.Squawk,
        "4" to AlertType.Aircraft,
        "5" to AlertType.Airline,
    )

    suspend fun handlePushMessage(remoteMessage: RemoteMessage) {
        val context = PlaneFinderApplication.SingletonAccessors.getAppContext()
        show(context, remoteMessage.data)
    }

    /** The title: the push's own custom_title_text (featured flights, Santa), else the alert's own name when it has one, else its type and value ("Aircraft alert: A320"). */
    fun title(context: Context, data: Map<String, String>): String {
        data["custom_title_text"]?.takeIf { it.isNotBlank() }?.let { return it }
        data["name"]?.takeIf { it.isNotBlank() }?.let { return it }
        val type = TYPE_CODES[data["type"]]
        val value = data["value"]
        return when {
            type == null -> context.getString(R.string.aircraft_alerts)
            value == null -> context.getString(R.string.alert_notification_title_type, type.name)
            else -> context.getString(R.string.alert_notification_title, type.name, value)
        }
    }

    /** The body: the push's own custom_body_text, else the aircraft's flight number (else callsign), registration, type and route, as far as known. */
    fun body(data: Map<String, String>): String =
        data["custom_body_text"] ?: listOfNotNull(
            data["flight_number"] ?: data["callsign"],
            data["reg"],
            data["aircraft_type_code"],
            data["route"],
        ).filter { it.isNotBlank() }.joinToString(" · ")

    fun show(context: Context, data: Map<String, String>) {
        val intent = Intent(context, MainActivity::class.java)
        data["adshex"]?.takeIf { it.isNotBlank() }?.let { intent.data = Uri.parse("https://tracker.example/flight/hex/$it") }
        val open = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_alerts)
            .setContentTitle(title(context, data))
            .setContentText(body(data))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        try {
            // One notification per aircraft: a new alert for the same aircraft replaces the old one.
            NotificationManagerCompat.from(context).notify(CHANNEL_ID, (data["adshex"] ?: data["value"] ?: "").hashCode(), notification)
        } catch (e: SecurityException) {
            // Notification permission was withdrawn; nothing is shown.
        }
    }
}
