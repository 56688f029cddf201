/*
 * Looks up SA202 and fetches its details with the aircraft's own hex, data source and flight
 * number. It then invokes ShareAircraftAction on a Robolectric ComponentActivity and reads the
 * started intent through the activity's shadow. The started intent must be a chooser that wraps an
 * ACTION_SEND, whose text joins the route and the flight's link.
 */
package ui.aircraft.detail

import android.content.Intent
import androidx.activity.ComponentActivity
import app.aircraft.Aircraft
import app.http.ApiEndpoints
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dorvenia.planefinder.proto.pfPlane.ResponseObject as PlanesResponse

/** Share on the aircraft detail sends the flight's route and its link. */
@RunWith(RobolectricTestRunner::class)
class ShareAircraftActionTest {
    /**
     * Declared before api, so the server exists when JsonV3Api is built.
     */
    private val server = StandInServer.startForApp()
    private val api = JsonV3Api().api

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    @Test
    fun shareBuildsTheLinkForThatFlight() = runBlocking {
        val aircraft = Aircraft(AircraftPollPayload(PlanesResponse.parseFrom(api.lookupAircraft(flightNumber = "SA202").bytes()).payload.planesList.single()))
        val details = api.getAircraftDetails(aircraft.icaoHex, aircraft.dataSource, aircraft.flightNumber)
        // setup() runs the activity through create, start and resume.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        ShareAircraftAction(activity, aircraft, details).invoke()

        // The intent the share action started, as the shadow recorded it.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT; the test fails here if it is missing.
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(
            "Follow SA202 live on the map From Southbay To Torwick https://planefinder.net/flight/number/SA202",
            sent.getStringExtra(Intent.EXTRA_TEXT),
        )
    }
}
