package app.alerts

import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import com.dorvenia.planefinder.api.models.AlertType
import com.dorvenia.planefinder.api.models.CustomAlert
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Custom alerts kept on the device and synced with the stand-in server for this device's push token. */
@RunWith(RobolectricTestRunner::class)
class AlertSyncTest {
    private val server = StandInServer.startForApp()
    private val alerts = AlertRepository(ApplicationProvider.getApplicationContext())

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    /** One sync as syncCustomAlerts runs it once the device has its token: send the stored list, keep the server's. */
    private suspend fun sync(): List<CustomAlert> {
        val payload = SyncCustomAlertsResponse("device-token-1", alerts.getAlerts().first())()
        alerts.updateAlerts(payload.alerts)
        return alerts.getAlerts().first()
    }

    @Test
    fun alertCreatedRenamedAndDeletedIsSyncedEachTime() = runBlocking {
        alerts.updateAlerts(listOf(CustomAlert(type = AlertType.Aircraft, value = "A320")))
        val created = sync().single()
        // The server numbers a new alert.
        assertEquals("A320", created.value)
        assertTrue(created.id != null)

        alerts.updateAlerts(listOf(created.copy(name = "Airbus narrowbodies")))
        assertEquals("Airbus narrowbodies", sync().single().name)

        alerts.updateAlerts(alerts.getAlerts().first().map { it.copy(deleted = true) })
        assertEquals(emptyList<CustomAlert>(), sync())
    }
}
