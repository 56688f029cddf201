package com.dorvenia.planefinder.data.notifications

import alerts.AlertNotifications
import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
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
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun anAlertMessagePostsAnAlertNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        val push = RemoteMessage.Builder("alerts@push")
            .setData(mapOf("type" to "5", "value" to "EIN", "name" to "Green tails", "adshex" to "4CA7B5", "flight_number" to "EI104"))
            .build()

        service.onMessageReceived(push)

        val shown = notifications.allNotifications.single()
        assertEquals(AlertNotifications.CHANNEL_ID, shown.channelId)
        assertEquals("Green tails", shown.extras.getString("android.title"))
    }
}
