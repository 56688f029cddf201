/*
 * Renders drawCountdown for a flight that is scheduled to depart, with a fixed now so the text
 * does not depend on the wall clock. It checks the countdown line and the gate line.
 */
package app.flight

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.myflights2.FlightPhase
import app.theme.AppTheme
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.withTestActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightCardTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun upcomingFlightCountsDownToDepartureAndShowsItsGate() {
        // A fixed time in epoch seconds; every other time in this test is an offset from it.
        val now = 1_800_000_000L
        rule.setContent {
            AppTheme(dark = false) {
                drawCountdown(
                    flightState = FlightPhase.ScheduledToDepart,
                    startTime = now + 3725, endTime = now + 10_000,
                    time = "B7", subtitle = "2", title = "A1", airline = "1", details = "5",
                    now = now, color = Color.Blue, trackColor = Color.Gray, textColor = Color.Black,
                    foreground = Color.White, background = Color.Blue, day = null,
                )
            }
        }
        rule.onNodeWithText("Departing in 1 h, 2 min").assertExists()
        // In this phase, the time argument shows as the gate and subtitle shows as the terminal.
        rule.onNodeWithText("Gate B7 · Terminal 2").assertExists()
    }
}
