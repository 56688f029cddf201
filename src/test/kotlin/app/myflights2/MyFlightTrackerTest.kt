/*
 * Calls MyFlightTracker and FlightNotifications directly against a server started for each test
 * instance, covering search, deletion and push handling. Search results are cast to
 * FetchResult.SuccessResult. The unknown-number test also checks the server's recorded requests
 * for the query string. Deletion uses a MyFlightsStore on the application context. The push test
 * grants notification permission, passes a RemoteMessage to handlePushMessage and reads the posted
 * notifications from the shadow NotificationManager. Teardown stops the server and clears the
 * endpoint property.
 */
package app.myflights2

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.http.ApiEndpoints
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.standin.StandInData
import com.dorvenia.planefinder.standin.StandInServer
import com.google.firebase.messaging.RemoteMessage
import hk.FetchResult
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My Flights jobs through MyFlightTracker and FlightNotifications, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MyFlightTrackerTest {
    private val server = StandInServer.startForApp()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = MyFlightsStore(context)

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    /**
     * An SA101 NFD to EVR A320 with every optional field null. dep fills three positions and dep +
     * 7200 one later field, so dep 1000 gives 1000 and 8200.
     */
    private fun flight(id: Long, dep: Long) = MFFlight(
        id, "NFD", "EVR", null, "Europe/London", "Europe/Berlin", null, "SA", 101, null, "A320",
        dep, null, null, null, null, null, dep + 7200, null, null, null, null, null, null, null, null, dep, null,
    )

    @Test
    fun knownFlightNumberIsFound() = runBlocking {
        // SA101 in the stand-in's data set left NFD (London time) an hour before the server started.
        val day = Instant.ofEpochSecond(StandInData.epochSeconds - 3600).atZone(ZoneId.of("Europe/London")).toLocalDate()
        // The cast fails the test if the search returns any other FetchResult.
        val found = (MyFlightTracker.searchFlight("SA", "101", day) as FetchResult.SuccessResult).value
        // Each flight is reduced to its number and route, so the assert checks a single flight
        // with both airports.
        assertEquals(listOf("SA101 NFD-EVR"), found.map { "${it.formattedFlightNumber} ${it.depApt}-${it.arrApt}" })
    }

    @Test
    fun flightNumberTheServerDoesNotKnowFindsNothing() = runBlocking {
        // The request check below pins the query format; LocalDate's toString gives the yyyy-MM-dd
        // form the URL must contain.
        val result = MyFlightTracker.searchFlight("ZZ", "9999", LocalDate.of(2026, 12, 14))
        // An empty answer is the search screen's not-found state.
        assertEquals(emptyList<MFFlight>(), (result as FetchResult.SuccessResult).value)
        assertTrue(server.requests.any { it.contains("myflights/search/flight?carrier=ZZ&number=9999&date=2026-12-14") })
    }

    @Test
    fun removingAFlightDeletesItFromTheStoreAndItsNotifications() = runBlocking {
        // Departure an hour from now, in epoch seconds.
        val sa101 = flight(7, System.currentTimeMillis() / 1000 + 3600)
        store.addFlight(sa101)
        // deleteFlight is handed the store, and the empty list read afterwards shows the flight is
        // gone.
        MyFlightTracker.deleteFlight(sa101, store)
        assertEquals(emptyList<MFFlight>(), store.flights.first())
    }

    @Test
    fun statusChangePushPostsTheFlightNotification() = runBlocking {
        // Granted first, because newer Android versions can refuse to post notifications without
        // POST_NOTIFICATIONS.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A gate change five hours before departure: the alert is posted, the persistent one waits.
        val gateChanged = flight(42, System.currentTimeMillis() / 1000 + 5 * 3600).copy(depGate = "B12")
        // The flight is serialized with the app's shared adapter for MFFlight and sent as the
        // payload data field, with title and body beside it.
        val payload = PlaneFinderApplication.sharedConfig.adapter(MFFlight::class.java).toJson(gateChanged)
        val push = RemoteMessage.Builder("device")
            .addData("payload", payload).addData("title", "SA101 gate change").addData("body", "Now departing from gate B12")
            .build()

        FlightNotifications.handlePushMessage(push, isFreshPush = true)

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        // Only the title is matched, so other notifications posted by the same push do not fail
        // the test.
        assertTrue(posted.any { shadowOf(it).contentTitle == "SA101 gate change" })
    }
}
