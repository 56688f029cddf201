package app.alerts

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import com.dorvenia.planefinder.api.models.AlertType
import com.dorvenia.planefinder.api.models.CustomAlert
import com.dorvenia.planefinder.standin.StandInServer
import com.google.firebase.messaging.holdPushToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Custom alerts kept on the device and synced (syncCustomAlerts) with the stand-in server for this device's push token. */
@RunWith(RobolectricTestRunner::class)
class AlertSyncTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.startForApp()
    private val alerts = AlertRepository(app)

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    /** Stores [list] and syncs it as the alert screens do; the device keeps the server's list. */
    private suspend fun save(list: List<CustomAlert>): List<CustomAlert> {
        alerts.save(list)
        return alerts.getAlerts().first()
    }

    @Test
    fun alertCreatedRenamedAndDeletedIsSyncedEachTime() = runBlocking {
        holdPushToken(app, "device-token-1")
        val created = save(listOf(CustomAlert(type = AlertType.Aircraft, value = "A320"))).single()
        // The server numbers a new alert.
        assertEquals("A320", created.value)
        assertTrue(created.id != null)

        assertEquals("Airbus narrowbodies", save(listOf(created.copy(name = "Airbus narrowbodies"))).single().name)

        assertEquals(emptyList<CustomAlert>(), save(listOf(created.copy(deleted = true))))
        assertEquals(3, server.requests.count { it.contains("alerts/sync") })
    }
}
