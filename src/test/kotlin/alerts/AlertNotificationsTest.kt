/*
 * Feeds a data-only push through AlertNotifications.handlePushMessage and inspects what
 * Robolectric's shadow notification manager recorded: the channel, the body text and the pending
 * intent behind a tap. POST_NOTIFICATIONS is granted before the push is handled.
 */
package alerts

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.ui.MainActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An alert push posts on the alerts channel; its tap opens the aircraft in the main screen. */
@RunWith(RobolectricTestRunner::class)
class AlertNotificationsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun anAlertPushPostsOnTheAlertsChannel() = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val push = RemoteMessage.Builder("alerts@push")
            .setData(mapOf("type" to "4", "value" to "A320", "adshex" to "4CA2D1", "flight_number" to "EI123", "reg" to "EI-DEI"))
            .build()

        AlertNotifications.handlePushMessage(push)

        // single() fails if the push posted no notification or more than one.
        val shown = notifications.allNotifications.single()
        assertEquals(AlertNotifications.CHANNEL_ID, shown.channelId)
        // The body is the flight_number field, then the reg field, joined by a middle dot.
        assertEquals("EI123 · EI-DEI", shown.extras.getString("android.text"))
        // savedIntent is the intent the PendingIntent wraps, read back through its shadow.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        // The tap's data URI carries the adshex value as its last path segment.
        assertEquals("4CA2D1", tap.data?.lastPathSegment)
    }
}
