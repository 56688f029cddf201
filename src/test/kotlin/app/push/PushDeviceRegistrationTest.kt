/*
 * Runs push registration against a StandInServer started for the app and counts the requests whose
 * text contains "push/device". One test feeds a token through PushMessagingService and waits for
 * PushDeviceStore to hold it. The other launches the map and advances the main looper's clock.
 * After each test the server is stopped and the system property named by
 * ApiEndpoints.SERVER_PROPERTY is cleared, since system properties outlive a single test.
 */
package app.push

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.alerts.push.setPushAvailable
import app.http.ApiEndpoints
import com.dorvenia.planefinder.data.notifications.PushMessagingService
import com.dorvenia.planefinder.standin.StandInServer
import com.google.firebase.messaging.holdPushToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import testing.launchChecksSeen
import testing.runUntil
import testing.startMap

/**
 * A new push token registers the device state with the server through PushRepository; an unchanged state is not sent again.
 * The launched app syncs the device state once it has run ten seconds (MainActivity's DeviceRegistrationTask).
 */
@RunWith(RobolectricTestRunner::class)
class PushDeviceRegistrationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.startForApp()

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    @Test
    fun aNewTokenRegistersTheDeviceStateOnce() {
        // The held token is the same one the service then reports through onNewToken.
        holdPushToken(app, "device-push-1")
        Robolectric.buildService(PushMessagingService::class.java).create().get().onNewToken("device-push-1")

        // first suspends until the stored state carries this token. withTimeout fails the test
        // after 30 000 ms instead of letting it hang.
        val stored = runBlocking { withTimeout(30_000) { PushDeviceStore(app).state.first { it?.pushToken == "device-push-1" } } }
        // The stored appVersion must be the package's versionName, or "Unknown" when that is null.
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: "Unknown", stored?.appVersion)

        // Reporting push as available after the state was stored must not post the unchanged state
        // again, so the count below stays 1.
        runBlocking { setPushAvailable(available = true) }
        assertEquals(1, server.requests.count { it.contains("push/device") })
    }

    @Test
    fun theLaunchedAppSyncsTheDeviceStateAfterTenSeconds() {
        holdPushToken(app, "device-push-2")
        launchChecksSeen()
        startMap()
        // Right after launch, no registration request has been made.
        assertEquals(0, server.requests.count { it.contains("push/device") })
        // idleFor advances the main looper's clock by 10 seconds, which runs work delayed by that
        // long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // The request may finish off the main thread, so the test polls until the server has seen
        // it.
        runUntil { server.requests.any { it.contains("push/device") } }
        assertEquals(1, server.requests.count { it.contains("push/device") })
    }
}
