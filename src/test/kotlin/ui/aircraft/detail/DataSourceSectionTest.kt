/*
 * Renders DataSourceSection for SA202, once with the squawk locked and once open. It checks the
 * MLAT source line, the hex, whether the squawk code shows, and whether tapping Squawk reports to
 * onAction. The server runs only inside liveAircraft, so composing and clicking make no server
 * calls.
 */
package ui.aircraft.detail

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.aircraft.Aircraft
import app.http.ApiEndpoints
import app.theme.AppTheme
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.withTestActivity
import com.dorvenia.planefinder.proto.pfPlane.ResponseObject as PlanesResponse

/** The data source card of an aircraft the stand-in serves: where its position comes from, its hex, and the locked squawk. */
@RunWith(RobolectricTestRunner::class)
class DataSourceSectionTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    /**
     * The server lives only for this one lookup; finally stops it and clears the property even if
     * the request or the parse throws. single() needs exactly one plane.
     */
    private fun liveAircraft(flightNumber: String): Aircraft {
        val server = StandInServer.startForApp()
        try {
            val bytes = runBlocking { JsonV3Api().api.lookupAircraft(flightNumber = flightNumber).bytes() }
            return Aircraft(AircraftPollPayload(PlanesResponse.parseFrom(bytes).payload.planesList.single()))
        } finally {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
    }

    private fun show(aircraft: Aircraft, locked: Boolean, onAction: (Boolean) -> Unit) = rule.setContent {
        // The section is built with the locked flag as expanded and watching off, and the function
        // it returns is invoked with the Column's scope.
        AppTheme { Column { DataSourceSection(aircraft, watching = false, expanded = locked, onAction = onAction).invoke(this) } }
    }

    @Test
    fun aLockedSquawkShowsTheLockAndAsksForTheUpgrade() {
        val asked = mutableListOf<Boolean>()
        show(liveAircraft("SA202"), locked = true) { asked += it }

        rule.onNodeWithText("Tracked via MLAT").assertExists()
        rule.onNodeWithText("4CA1F3").assertExists()
        // While locked, the code must stay hidden even though the aircraft has one.
        rule.onNodeWithText("2200").assertDoesNotExist()
        rule.onNodeWithContentDescription("Locked").assertExists()
        rule.onNodeWithText("Squawk").performClick()
        // One tap reports true exactly once.
        assertEquals(listOf(true), asked)
    }

    @Test
    fun anOpenSquawkShowsItsCode() {
        val asked = mutableListOf<Boolean>()
        show(liveAircraft("SA202"), locked = false) { asked += it }

        rule.onNodeWithText("2200").assertExists()
        rule.onNodeWithContentDescription("Locked").assertDoesNotExist()
        rule.onNodeWithText("Squawk").performClick()
        // Open, the tap reports nothing to onAction.
        assertEquals(emptyList<Boolean>(), asked)
    }
}
