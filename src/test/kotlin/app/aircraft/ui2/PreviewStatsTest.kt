/*
 * Renders PreviewStats for one aircraft fetched from StandInServer, with metres and kilometres per
 * hour chosen, and checks that the converted figures appear as text. liveAircraft starts the
 * server, looks the flight up, parses the protobuf reply and wraps its only plane. It shuts the
 * server down before the content is set, so the composable reads only the parsed object.
 */
package app.aircraft.ui2

import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.aircraft.Aircraft
import app.http.ApiEndpoints
import app.theme.AppTheme
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.withTestActivity
import com.dorvenia.planefinder.proto.pfPlane.ResponseObject as PlanesResponse

/** The stats bar under the aircraft summary: speed, altitude and course of the tapped aircraft in the user's units. */
@RunWith(RobolectricTestRunner::class)
class PreviewStatsTest {
    /**
     * Not annotated itself: it takes effect only through the chain below, which withTestActivity
     * builds around it.
     */
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private fun liveAircraft(flightNumber: String): Aircraft {
        val server = StandInServer.startForApp()
        try {
            val bytes = runBlocking { JsonV3Api().api.lookupAircraft(flightNumber = flightNumber).bytes() }
            // single() throws unless the reply holds exactly one plane, so a lookup matching none
            // or several fails here.
            return Aircraft(AircraftPollPayload(PlanesResponse.parseFrom(bytes).payload.planesList.single()))
        } finally {
            server.stop()
            // System properties are process-wide, so the endpoint property is cleared even when
            // the lookup throws.
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
    }

    @Test
    fun theBarShowsSpeedAltitudeAndCourseInTheChosenUnits() {
        val aircraft = liveAircraft("SA202")
        rule.setContent { AppTheme { PreviewStats(aircraft, AltitudeUnit.METERS, SpeedUnit.KILOMETERS_PER_HOUR) } }

        // 460 kt and 36,000 ft, flying course 75
        rule.onNodeWithText("852").assertExists()
        // 460 × 1.852 = 851.92 km/h shows as 852, and 36,000 × 0.3048 = 10,972.8 m shows as
        // 10,973.
        rule.onNodeWithText("10,973").assertExists()
        rule.onNodeWithText("75").assertExists()
    }
}
