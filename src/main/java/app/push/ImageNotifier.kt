package app.push

import airlines.Airline
import airlines.AirlineRepository
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.dorvenia.planefinder.utils.ResourcesManager

/** Puts an airline's logo on a push notification. */
object ImageNotifier {
    /**
     * Fetches the logo of [carrier] at the notification's large-icon size and sets it as the large
     * icon of [builder], with [openIntent] (when given) as the tap action. An unknown carrier or a
     * failed fetch leaves the notification without an image.
     */
    suspend fun attachImage(context: Context, carrier: String?, openIntent: PendingIntent?, builder: NotificationCompat.Builder) {
        openIntent?.let { builder.setContentIntent(it) }
        val airline = AirlineRepository.findAirline(carrier) ?: return
        val size = context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
        val url = airline.logoUrl(size, Airline.TileGrid.WIDTH, Airline.LogoShape.SQUARE, Airline.LogoStyle.STANDARD, false)
        val bitmap = ResourcesManager.fetchBitmapSuspend(url) ?: return
        builder.setLargeIcon(bitmap)
    }
}
