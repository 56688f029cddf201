/*
 * Covers five shared pieces: ActionButton's back control inside a SheetHost, the airline logo URL
 * from ResourceDimensionProvider, the flagImage placeholder, LabeledCheckbox, and PagerIndicator.
 * Every test except the logo test composes its piece under the light AppTheme. The logo test
 * composes nothing and runs under HostApplication with night mode forced on. Night mode is a
 * process-wide AppCompatDelegate setting, so the @After resets it to follow the system.
 */
package app.ui2

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.isNotSelected
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.layout.Column
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.performClick
import app.sheet.SheetHost
import app.theme.AppTheme
import com.dorvenia.planefinder.HostApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.withTestActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "en-xhdpi")
class ScreenBarAndFlagTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun screenBarBackCollapsesTheSheetBeforeLeavingAndIsAbsentWithoutAnAction() {
        val events = mutableListOf<String>()
        // Nullable Compose state: setting it to null later recomposes ActionButton without a back
        // action.
        var back: (() -> Unit)? by mutableStateOf({ events += "back" })
        rule.setContent {
            AppTheme(dark = false) {
                SheetHost(window = null, onDismiss = {}, onCollapse = { events += "collapse" }) {
                    ActionButton(title = "Alerts", subtitle = "2 active", onClick = back) { Text("Body") }
                }
            }
        }
        rule.onNodeWithText("Alerts").assertIsDisplayed()
        rule.onNodeWithText("2 active").assertIsDisplayed()
        rule.onNodeWithText("Body").assertIsDisplayed()
        // The back control is the only clickable node. The order recorded in events shows
        // SheetHost's collapse running before the back action.
        rule.onNode(hasClickAction()).performClick()
        assertEquals(listOf("collapse", "back"), events)

        back = null
        // With no action, the bar has no clickable node at all.
        rule.onNode(hasClickAction()).assertDoesNotExist()
    }

    @Test
    @Config(application = HostApplication::class)
    fun airlineLogoUrlTakesPixelSizeAndDarkStyleAndNoCodeGivesNone() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        // Invoking the provider returns the URL. The size of 30 becomes 60 in the query at the
        // xhdpi density set in @Config, which is twice the base density.
        val url = ResourceDimensionProvider("BA", 30)()!!
        // The URL is passed as the assertion message, so a failure prints the URL that was
        // actually built.
        assertTrue(url, url.contains("airline-logos/BA?size=60&") && url.contains("&style=dark&"))
        // An empty or null airline code gives null instead of a URL.
        assertNull(ResourceDimensionProvider("", 30)())
        assertNull(ResourceDimensionProvider(null, 30)())
    }

    @Test
    fun missingFlagShowsThePlaceholderOnlyWhenAskedTo() {
        // For the code "zz" the tagged node is the placeholder. It is shown while indicateLoading
        // is true and removed once that becomes false.
        var loading by mutableStateOf(true)
        rule.setContent {
            AppTheme(dark = false) { flagImage("zz", Modifier.testTag("flag"), indicateLoading = loading) }
        }
        rule.onNodeWithTag("flag").assertExists()
        loading = false
        rule.onNodeWithTag("flag").assertDoesNotExist()
    }

    @Test
    fun checkboxRowTogglesFromAnywhereOnTheRowAndShowsTheCallersSelection() {
        var selected by mutableStateOf(setOf<String>())
        rule.setContent {
            AppTheme(dark = false) {
                // The row keeps no state of its own: checked comes from the caller's set, and the
                // callback adds or removes ADS-B.
                LabeledCheckbox("ADS-B", "ADS-B" in selected, { selected = if ("ADS-B" in selected) selected - "ADS-B" else selected + "ADS-B" })
            }
        }
        // Clicking the node found by its label text toggles the check, and the caller's set then
        // holds ADS-B.
        rule.onNodeWithText("ADS-B").assertIsOff().performClick()
        rule.onNodeWithText("ADS-B").assertIsOn()
        assertEquals(setOf("ADS-B"), selected)
        // A second click removes ADS-B again, and the row reads as off.
        rule.onNodeWithText("ADS-B").performClick().assertIsOff()
    }

    @Test
    fun pagerIndicatorHasADotPerPageAndMarksTheCurrentOne() {
        lateinit var pager: PagerState
        lateinit var scope: CoroutineScope
        rule.setContent {
            AppTheme(dark = false) {
                // A three-page pager. The pager state and scope are captured so the test can
                // scroll from outside composition.
                pager = rememberPagerState { 3 }
                scope = rememberCoroutineScope()
                Column {
                    HorizontalPager(pager) { Text("Photo $it") }
                    PagerIndicator(pager, indicatorWidth = 4.dp)
                }
            }
        }
        // A dot is any node that carries a selected state, whether selected or not. The assertion
        // requires exactly three, one per page.
        val dots = rule.onAllNodes(isSelected() or isNotSelected())
        dots.assertCountEquals(3)
        dots[0].assertIsSelected()
        // scrollToPage suspends, so it is launched in the composition's scope. The assertions that
        // follow wait for idle before they check the dots.
        rule.runOnIdle { scope.launch { pager.scrollToPage(2) } }
        dots[0].assertIsNotSelected()
        dots[2].assertIsSelected()
    }
}
