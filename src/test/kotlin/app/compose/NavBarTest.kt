/*
 * Composes NavBar with callbacks that record which screen each one would open, clicks the five
 * labels in order, and checks that the record matches that order. The My Flights callback receives
 * an argument, printed into its entry, which is null here.
 */
package app.compose

import android.app.Application
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.screenViewModel
import testing.withTestActivity

/** The home screen's bottom bar: each item opens its screen (My Flights with no flight chosen). */
@RunWith(RobolectricTestRunner::class)
class NavBarTest {
    /**
     * Not annotated itself: it takes effect only through the chain below, which withTestActivity
     * builds around it.
     */
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun eachItemOpensItsScreen() {
        // Its app-wide observers (push topics, alerts) stopped, so nothing of this test outlives it.
        val viewModel = screenViewModel(app)
        // Filled in click order, so the final list checks both which callback fired and that each
        // fired once.
        val opened = mutableListOf<String>()
        rule.setContent {
            NavBar(
                onNavigateToMyFlights = { opened += "myflights:$it" },
                onNavigateToFilters = { opened += "filters" },
                onNavigateToExplore = { opened += "explore" },
                onNavigateToAlerts = { opened += "alerts" },
                onNavigateToSettings = { opened += "settings" },
                viewModel = viewModel
            )
        }

        for (label in listOf("My Flights", "Filters", "Explore", "Alerts", "Settings")) {
            // onNodeWithText fails unless exactly one node shows the label, so each label must
            // appear once on screen.
            rule.onNodeWithText(label).performClick()
        }
        assertEquals(listOf("myflights:null", "filters", "explore", "alerts", "settings"), opened)
    }
}
