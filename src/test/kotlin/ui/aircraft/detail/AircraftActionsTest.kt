/*
 * Opens FlightDetailScreen for an aircraft looked up on StandInServer, and inside a
 * FragmentActivity clicks through the detail's menus. Before the screen is shown, open() registers
 * a prebuilt MainActivityViewModel in the activity and selects the aircraft in an activity-scoped
 * AircraftViewModel. After the content is set, it attaches the app's navigation graph. One test
 * adds SA101 and checks both MyFlightsStore and the My Flights callback. The other checks that
 * playback navigates to its fragment with the flight's playback id. @Before empties the store
 * before each test.
 */
package ui.aircraft.detail

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import app.aircraft.Aircraft
import app.aircraft.ui.AircraftViewModel
import app.aircraft.ui.FlightDetailScreen
import app.http.ApiEndpoints
import app.map2.MarkerSheetViewModel
import app.myflights2.MyFlightsStore
import app.theme.AppTheme
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.google.firebase.messaging.holdPushToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.appNavHost
import testing.deviceComposeRule
import testing.screenViewModel
import testing.withFragmentActivity
import com.dorvenia.planefinder.proto.pfPlane.ResponseObject as PlanesResponse

/** The aircraft detail's onward actions, for aircraft the stand-in serves, with the detail over the map in the app's graph. */
@RunWith(RobolectricTestRunner::class)
class AircraftActionsTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val server = StandInServer.startForApp()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Built on the application context; the assertion reads flights back through this same
     * instance.
     */
    private val store = MyFlightsStore(app)

    @Before
    fun emptyStoreAndPushToken() = runBlocking {
        // Starts every test from an empty list, so an earlier save cannot affect the single-entry
        // check.
        store.saveFlights(emptyList())
        holdPushToken(app, "device-p05")
    }

    @After
    fun stop() {
        // Idles before stopping, so queued main-thread work still runs while the server is up.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    /** The map's graph, then the detail of the aircraft flying [flightNumber]; My Flights openings go to [myFlights]. */
    private fun open(flightNumber: String, myFlights: MutableList<Boolean> = mutableListOf()): NavController {
        val screen = screenViewModel(app)
        // The factory hands back the prebuilt instance; the provider stores it in the activity's
        // ViewModelStore under this class, so later lookups from this activity get the same
        // object. The unchecked cast holds only because it is asked for MainActivityViewModel.
        ViewModelProvider(rule.activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = screen as T
        })[MainActivityViewModel::class.java]
        // The lookup's raw body is parsed as protobuf, and single() requires exactly one plane for
        // the flight number.
        val bytes = runBlocking { JsonV3Api().api.lookupAircraft(flightNumber = flightNumber).bytes() }
        val aircraft = Aircraft(AircraftPollPayload(PlanesResponse.parseFrom(bytes).payload.planesList.single()))
        val viewModel = ViewModelProvider(rule.activity, AircraftViewModel.viewModelFactory)[AircraftViewModel::class.java]
        // The aircraft is selected on the UI thread before any content reads the ViewModel.
        rule.runOnUiThread { viewModel.selectAircraft(aircraft) }
        rule.setContent {
            AppTheme {
                // Only the lambda that appends to myFlights is observed; every other callback is a
                // no-op.
                FlightDetailScreen(false, viewModel, MarkerSheetViewModel(), { _, _, _ -> }, { myFlights += it }, {}, {}, {}, {})
            }
        }
        // The graph goes in beside the detail (the map's place in it), so the detail finds its navigation.
        return appNavHost(rule.activity, screen)
    }

    private fun click(text: String) {
        // Waits up to 30 seconds for the text, then fires the node's OnClick action directly.
        // onNodeWithText fails if the text matches more than one node.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun addToMyFlightsAddsTheFlightAndOpensMyFlights() {
        val myFlights = mutableListOf<Boolean>()
        open("SA101", myFlights)
        click("Add to My Flights")
        click("Add flight")
        click("View My Flights")
        // The callback may come after the click returns, so the test waits for it before
        // asserting.
        rule.waitUntil(30_000) { myFlights.isNotEmpty() }
        // first() reads the store's current list, which must hold SA101 and nothing else.
        assertEquals(listOf("SA101"), runBlocking { store.flights.first() }.map { it.formattedFlightNumber })
        assertEquals(listOf(true), myFlights)
    }

    @Test
    fun playbackOpensTheFlightsSingleFlightPlayback() {
        val navController = open("SA202")
        click("More")
        click("Single flight playback")
        rule.waitForIdle()
        // The click must have moved the graph to the playback fragment, with the flight's id as
        // its argument.
        assertEquals(R.id.singleFlightPlaybackFragment, navController.currentDestination?.id)
        assertEquals("flt-4ca1f3", navController.currentBackStackEntry?.arguments?.getString("playbackId"))
    }
}
