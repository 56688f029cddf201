/*
 * Exercises AircraftViewModel against a StandInServer: each aircraft is built by looking up a
 * flight number through JsonV3Api, parsing the protobuf reply and wrapping its single plane.
 * Selection starts asynchronous photo and fleet loads, read back from loadingState and fleet, so
 * tests pump the main looper with short sleeps until a result appears or ten seconds pass. After
 * each test the server stops and the endpoint property it set is cleared.
 */
package app.aircraft.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.aircraft.Aircraft
import app.http.ApiEndpoints
import app.aircraft.AircraftRegistry
import com.dorvenia.planefinder.api.models.AirlineFleetEntry
import com.dorvenia.planefinder.api.models.Photo
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.standin.StandInServer
import hk.FetchResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dorvenia.planefinder.proto.pfPlane.ResponseObject as PlanesResponse

/** Selecting an aircraft on the map loads the photo its detail sheet shows, from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AircraftViewModelTest {
    /**
     * A field initializer, so each test instance starts its own server before the test body runs.
     */
    private val server = StandInServer.startForApp()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    @Test
    fun selectingAnAircraftLoadsItsPhoto() {
        val bytes = runBlocking { JsonV3Api().api.lookupAircraft(flightNumber = "SA202").bytes() }
        val aircraft = Aircraft(AircraftPollPayload(PlanesResponse.parseFrom(bytes).payload.planesList.single()))
        val viewModel = AircraftViewModel(SettingsDataStoreManager(app))

        viewModel.selectAircraft(aircraft)
        // Robolectric's paused main looper runs posted work only when idled, so the loop
        // alternates idle() with short sleeps for the network reply; after ten seconds it stops
        // and the assertions report what was reached.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.loadingState.value is FetchResult.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(aircraft, viewModel.selectedAircraft.value)
        @Suppress("UNCHECKED_CAST")
        val photos = (viewModel.loadingState.value as FetchResult.SuccessResult).data as List<Photo>
        assertEquals(listOf("Stand-in photographer 1"), photos.map { it.authorText })
        // The photo URL is built on server.url, so it follows whichever address this server got.
        assertEquals(server.url + "/photos/XT-SAB-1", photos.single().url)
    }

    @Test
    fun anAircraftWithoutRegistrationHasNoPhotos() = runBlocking {
        val viewModel = AircraftViewModel(SettingsDataStoreManager(app))
        // Checked right after the call returns, with no looper idling, so the empty success must
        // already be set when fetchDetails finishes.
        viewModel.fetchDetails(null, 1)
        assertEquals(FetchResult.SuccessResult(emptyList<Photo>()), viewModel.loadingState.value)
    }

    private fun selected(flightNumber: String): Aircraft {
        val bytes = runBlocking { JsonV3Api().api.lookupAircraft(flightNumber = flightNumber).bytes() }
        return Aircraft(AircraftPollPayload(PlanesResponse.parseFrom(bytes).payload.planesList.single()))
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aSecondSelectionWhileTheFirstFleetLoadsShowsTheSecondAircraftsFleet() {
        // Both aircraft and both payloads are fetched up front, leaving only the timing between
        // the two loadFleet calls to the test.
        val (first, second) = selected("SA202") to selected("EX310")
        val (firstPayload, secondPayload) = runBlocking {
            (AircraftRegistry.fetchAircraftPayload(first) as FetchResult.SuccessResult).data to
                (AircraftRegistry.fetchAircraftPayload(second) as FetchResult.SuccessResult).data
        }
        val viewModel = AircraftViewModel(SettingsDataStoreManager(app))
        viewModel.selectAircraft(first)
        viewModel.loadFleet(firstPayload)
        // The selection moves to the second aircraft while the first fleet load may still be in
        // flight.
        viewModel.selectAircraft(second)
        // Long enough for the first fleet's answer to arrive; it must not stand for the second aircraft.
        val wait = System.currentTimeMillis() + 1500
        // A fixed 1.5-second wait with the looper pumped, so a late answer for the first aircraft
        // is delivered before the second load starts.
        idleUntil { System.currentTimeMillis() > wait }
        viewModel.loadFleet(secondPayload)
        idleUntil { viewModel.fleet.value is FetchResult.SuccessResult }

        @Suppress("UNCHECKED_CAST")
        val fleet = (viewModel.fleet.value as FetchResult.SuccessResult<List<AirlineFleetEntry>>).data
        // Only the second aircraft's fleet may remain; a fleet left from the first selection fails
        // here.
        assertEquals(listOf("XE-EXA"), fleet.map { it.registration })
    }
}
