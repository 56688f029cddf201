/*
 * Builds PushMessagingService with Robolectric, hands it RemoteMessage data maps, and reads what
 * it posted from the shadow NotificationManager. The type field chooses the handling. Type 5 with
 * an alert's fields posts on AlertNotifications.CHANNEL_ID, titled with the alert's name. Type
 * my-flight with a serialized flight payload posts on the my-flights channel, with a tap that
 * deep-links into the app. Each test grants POST_NOTIFICATIONS before the service is built and the
 * message arrives.
 */
package com.dorvenia.planefinder.data.notifications

import alerts.AlertNotifications
import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.api.models.MFFlight
import app.myflights2.MyFlightsStore
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.MainActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The push service hands each incoming message to the notifications of its type. */
@RunWith(RobolectricTestRunner::class)
class PushMessagingServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This shadow lists the notifications posted in the test's app.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun anAlertMessagePostsAnAlertNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        val push = RemoteMessage.Builder("alerts@push")
            .setData(mapOf("type" to "5", "value" to "EIN", "name" to "Green tails", "adshex" to "4CA7B5", "flight_number" to "EI104"))
            .build()

        service.onMessageReceived(push)

        // single() fails if the alert posts anything beyond this one notification.
        val shown = notifications.allNotifications.single()
        assertEquals(AlertNotifications.CHANNEL_ID, shown.channelId)
        assertEquals("Green tails", shown.extras.getString("android.title"))
    }

    @Test
    fun aMyFlightMessagePostsOnItsChannelAndItsTapOpensTheFlight() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // currentTimeMillis / 1000 gives seconds since the epoch, so departure is five hours ahead
        // and dep + 7200 is two hours after it.
        val dep = System.currentTimeMillis() / 1000 + 5 * 3600
        val sa101 = MFFlight(
            31, "NFD", "EVR", null, "Europe/London", "Europe/Berlin", null, "SA", 101, null, "A320",
            dep, null, null, null, null, null, dep + 7200, null, null, null, null, null, null, null, null, dep, null,
        )
        // A my-flight push updates a flight the user tracks.
        runBlocking { MyFlightsStore(app).addFlight(sa101) }
        // The payload is the same flight with only depGate changed to B12, serialized with the
        // app's shared adapter.
        val payload = PlaneFinderApplication.sharedConfig.adapter(MFFlight::class.java).toJson(sa101.copy(depGate = "B12"))
        val push = RemoteMessage.Builder("device")
            .setData(mapOf("type" to "my-flight", "payload" to payload, "title" to "SA101 gate change", "body" to "Now from gate B12"))
            .build()

        Robolectric.buildService(PushMessagingService::class.java).create().get().onMessageReceived(push)

        // Found with first by title rather than single, so other notifications posted in this test
        // do not fail it.
        val shown = notifications.allNotifications.first { shadowOf(it).contentTitle == "SA101 gate change" }
        assertEquals("my-flights", shown.channelId)
        // savedIntent is the Intent inside the PendingIntent. It must target MainActivity and
        // carry the navigation deep-link ids, including myFlightDetailScreen.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertTrue(R.id.myFlightDetailScreen in tap.getIntArrayExtra("android-support-nav:controller:deepLinkIds")!!)
    }
}
