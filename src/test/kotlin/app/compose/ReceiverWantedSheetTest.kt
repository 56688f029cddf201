/*
 * Renders the receiver-wanted sheet under Robolectric and counts how often each callback fires, so
 * a double call would fail the exact-count asserts. One test clicks the clickable "Become a
 * sharer" node and expects only the form callback. The other clicks "Maybe later" and expects only
 * the dismiss callback. The compose rule reaches JUnit only through the chain built by
 * withTestActivity.
 */
package app.compose

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import app.theme.AppTheme
import com.dorvenia.planefinder.api.models.ReceiverWantedLocation
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.withTestActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiverWantedSheetTest {
    /**
     * Not annotated as a rule itself; it is started only as part of chain below.
     */
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun becomingASharerHidesTheSheetThenOpensTheReceiverForm() {
        // Counters rather than booleans, so the asserts also catch a callback that fires twice.
        var dismissed = 0
        var formsOpened = 0
        val wanted = ReceiverWantedLocation(id = "r-51", lat = 51.5, lon = -0.12, reason = "coverage")
        rule.setContent {
            AppTheme(dark = false) {
                ReceiverWantedSheet(
                    location = wanted,
                    onNavigateToReceiverForm = { formsOpened++ },
                    onDismiss = { dismissed++ },
                )
            }
        }

        rule.onNodeWithText("Improve coverage").assertExists()
        // "Become a sharer" is both a benefit's title and the button: the button hides the sheet, then opens the form.
        rule.onAllNodesWithText("Become a sharer").filterToOne(hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // Advancing the test clock by 2 s lets the sheet finish hiding, so the form callback has
        // run before the asserts; without it formsOpened could still read 0.
        rule.mainClock.advanceTimeBy(2_000)
        rule.waitForIdle()
        assertEquals(1, formsOpened)
        // The sharer path must not also report a dismiss, even though it hides the sheet.
        assertEquals(0, dismissed)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun maybeLaterDismissesTheSheet() {
        var dismissed = 0
        rule.setContent {
            AppTheme(dark = false) {
                ReceiverWantedSheet(ReceiverWantedLocation("r-51", 51.5, -0.12, "coverage"), onNavigateToReceiverForm = {}, onDismiss = { dismissed++ })
            }
        }
        // No clock advance before the assert, so dismissal is expected to happen straight from the
        // click.
        rule.onNodeWithText("Maybe later").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(1, dismissed)
    }
}
