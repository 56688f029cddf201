package santa

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A Santa push shows the tracker notification, with its stop action, only to users who turned tracking on. */
@RunWith(RobolectricTestRunner::class)
class SantaNotificationsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val push = RemoteMessage.Builder("santa@push")
        .setData(mapOf("state" to "inflight", "progress" to "0.4", "current" to "Reykjavik", "next" to "Dublin"))
        .build()

    @Test
    fun theTrackerShowsOnlyWhileTrackingIsOn() = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val settings = SettingsDataStoreManager(app)

        // Without push services the topic subscription never completes; the setting is stored first.
        withTimeoutOrNull(2000) { SantaTracking.update(false, settings) }
        SantaNotifications.handlePushMessage(push, fromTest = false)
        assertNull(notifications.getNotification(SantaNotifications.NOTIFICATION_ID))

        withTimeoutOrNull(2000) { SantaTracking.update(true, settings) }
        SantaNotifications.handlePushMessage(push, fromTest = false)
        val shown = notifications.getNotification(SantaNotifications.NOTIFICATION_ID)
        assertEquals(app.getString(com.dorvenia.planefinder.R.string.stop_tracking), shown.actions.single().title)

        // The tracker's last state ("completed", as the previews send it) takes the notification away.
        SantaNotifications.handlePushMessage(RemoteMessage.Builder("santa@push").setData(mapOf("state" to "completed")).build(), fromTest = true)
        assertNull(notifications.getNotification(SantaNotifications.NOTIFICATION_ID))
    }
}
