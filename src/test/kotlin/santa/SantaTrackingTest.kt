/*
 * Drives the stop action from end to end. Tracking is switched on and the tracker notification is
 * shown. The notification's one action is then replayed by starting its service with the intent
 * its PendingIntent holds. The test checks that the notification is gone at once, then polls the
 * stored setting until the worker has turned it off.
 */
package santa

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.data.santa.StopTrackingSantaService
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tracker.TrackerState

/** The tracker notification's Stop tracking: StopTrackingSantaService takes the notification away and its worker turns tracking off. */
@RunWith(RobolectricTestRunner::class)
class SantaTrackingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun stoppingSantaTrackingTurnsTheSettingOff() {
        // Granted first so that showing the notification can post it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val settings = SettingsDataStoreManager(app)
        runBlocking {
            // Without push services the topic subscription never completes; the setting is stored first.
            withTimeoutOrNull(2000) { SantaTracking.update(true, settings) }
        }
        SantaNotifications.show(app, TrackerState.Data.from(mapOf("state" to "inflight")))

        // single() fails the test unless the notification has exactly one action; its
        // PendingIntent's saved intent is what a tap would send.
        val stop = notifications.getNotification(SantaNotifications.NOTIFICATION_ID).actions.single().actionIntent
        // create() then startCommand(flags 0, startId 1) runs the service as a started service
        // would run on that tap.
        Robolectric.buildService(StopTrackingSantaService::class.java, shadowOf(stop).savedIntent).create().startCommand(0, 1)

        assertNull(notifications.getNotification(SantaNotifications.NOTIFICATION_ID))
        // The worker runs on WorkManager's threads and reports on the main looper.
        val tracking = settings.preferenceFlow(SettingsDataStoreManager.santaTrackingEnabled, true)
        val deadline = System.currentTimeMillis() + 30_000
        // Each turn reads the setting's current value, then moves the main looper on by 100 ms so
        // the worker's report can land; the loop ends at false or after 30 s of wall-clock time.
        while (runBlocking { tracking.first() } && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // An unset setting reads as true (the flow's default), so this passes only if false was
        // stored.
        assertEquals(false, runBlocking { tracking.first() })
    }
}
