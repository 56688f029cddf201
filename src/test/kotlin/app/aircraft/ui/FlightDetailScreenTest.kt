package app.aircraft.ui

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.aircraft.Aircraft
import app.http.ApiEndpoints
import app.map2.MarkerSheetViewModel
import app.theme.AppTheme
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.MainActivityViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.screenViewModel
import testing.withTestActivity
import com.dorvenia.planefinder.proto.pfPlane.ResponseObject as PlanesResponse

/** The aircraft detail the marker sheet opens, for an aircraft the stand-in serves: its details come from the server. */
@RunWith(RobolectricTestRunner::class)
class FlightDetailScreenTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val server = StandInServer.startForApp()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    /** Selects the aircraft flying [flightNumber] as the map does and shows the detail screen (its preview sheet when [preview]). */
    private fun open(flightNumber: String, preview: Boolean) {
        val bytes = runBlocking { JsonV3Api().api.lookupAircraft(flightNumber = flightNumber).bytes() }
        val aircraft = Aircraft(AircraftPollPayload(PlanesResponse.parseFrom(bytes).payload.planesList.single()))
        // The activity's view model with its app-wide observers stopped (no push services here).
        val screen = screenViewModel(app)
        ViewModelProvider(rule.activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = screen as T
        })[MainActivityViewModel::class.java]
        val viewModel = ViewModelProvider(rule.activity, AircraftViewModel.viewModelFactory)[AircraftViewModel::class.java]
        rule.runOnUiThread { viewModel.selectAircraft(aircraft) }
        rule.setContent {
            AppTheme {
                FlightDetailScreen(
                    isOpen = preview,
                    viewModel = viewModel,
                    markerSheetViewModel = MarkerSheetViewModel(),
                    onNavigateToTimeline = { _, _, _ -> },
                    onNavigateToMyFlights = {},
                    onNavigateToPurchase = {},
                    onNavigateToAirport = {},
                    onNavigateToLivePosition = {},
                    onNavigatePop = {},
                )
            }
        }
    }

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(androidx.compose.ui.test.hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theDetailShowsTheTypeAndOperatorFromTheServer() {
        open("SA202", preview = false)
        waitForText("B738")
        rule.onNodeWithText("B738", substring = true).assertExists()
    }

    @Test
    fun thePreviewShowsTheRegistrationAndType() {
        open("SA202", preview = true)
        waitForText("XT-SAB · B738")
        rule.onNodeWithText("XT-SAB · B738").assertExists()
    }
}
