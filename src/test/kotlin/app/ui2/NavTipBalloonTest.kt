/*
 * Composes a single NavItemWithTooltip whose TipContent is built from
 * AircraftCategory.FriendsFamily. The test waits for the tip's body text, taps it, and then waits
 * for that text to disappear. The expected body is read from R.string.nav_tip_myflights_body, so
 * the test expects the category's versionMessage to render as that string.
 */
package app.ui2

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.compose.NavItemWithTooltip
import app.compose.TipContent
import app.compose.key
import app.compose.versionMessage
import app.compose.versionTag
import com.dorvenia.planefinder.R
import aircraft.AircraftCategory
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.deviceComposeRule
import testing.withTestActivity

/** The tip balloon (DialogComponents' builder, the balloon stand-in): a nav item with a tip shows it once placed; a tap closes it. */
@RunWith(RobolectricTestRunner::class)
class NavTipBalloonTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs the tasks still queued on the main looper after each test, so nothing left behind by
     * this test runs during the next one.
     */
    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun navItemShowsItsTipAndATapClosesIt() {
        // The tip NavBar gives My Flights for the friends-and-family interest.
        val interest = AircraftCategory.FriendsFamily
        // The key, title and body all come from the category's key, versionTag and versionMessage.
        val tip = TipContent(key = interest.key, title = interest.versionTag, body = interest.versionMessage)
        rule.setContent { Row { NavItemWithTooltip(R.drawable.ic_myflights, "My Flights", onClickNav = {}, balloonTooltip = tip) } }

        // Read from the application context, so the expected body follows the string resource and
        // is not hard-coded.
        val body = app.getString(R.string.nav_tip_myflights_body)
        // The body text appears asynchronously, so this polls for up to 30 seconds.
        rule.waitUntil(30_000) { rule.onAllNodesWithText(body).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(body).performClick()
        // The second wait passes only once no node with the body text remains.
        rule.waitUntil(30_000) { rule.onAllNodesWithText(body).fetchSemanticsNodes().isEmpty() }
    }
}
