/*
 * Drives the filter editor's route pick on a Robolectric device and checks the FlightRoute that
 * ends up in the FilterState. The test owns the FilterState and captures the NavHostController
 * from composition, so after Apply it can read both where navigation ended and what the route rule
 * now holds. The rule chain registers ComponentActivity with the shadow package manager before the
 * inner compose rule runs. The airport search fills its results asynchronously, which is why one
 * step polls instead of only waiting for idle.
 */
package app.ui.filters2

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.filters.ui.FILTER_DETAIL_ROUTE
import app.filters.ui.FilterEditor
import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.filters.models.FilterRouteRule
import com.dorvenia.planefinder.data.filters.models.FlightRoute
import filter.matcher.DestinationType
import filter.matcher.Direction
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The filter editor's route pick: a departure airport found by name and an arrival end picked in their searches make the route added to the rule. */
@RunWith(RobolectricTestRunner::class)
class RouteSearchScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    /**
     * The registration statement is the outer rule, so the activity is already in the package
     * manager when the compose rule wrapped inside it runs; with the order swapped, the compose
     * rule would run first.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                // addActivityIfNotPresent leaves an existing entry alone, so running this setup
                // again in the same process adds nothing twice.
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(rule)

    @Test
    fun pickingBothEndsAndApplyingAddsTheRoute() {
        // The route rule starts with an empty list, so the final assertion sees exactly the one
        // route that Apply added.
        val state = FilterState(Filter(title = "Mine", routeRule = FilterRouteRule(emptyList(), 1)))
        // lateinit because the controller only exists once setContent has composed, and reading it
        // before then throws.
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            FilterEditor(nav, null, state, onSave = {}, onBack = {})
        }
        // The route block's "+" opens the route pick with both ends empty.
        rule.onNodeWithContentDescription("Route").performClick()
        rule.waitForIdle()
        // Apply stays disabled until both ends are picked. It is checked here with neither end
        // set, and again below with only the departure set.
        rule.onNodeWithText("Apply").assertIsNotEnabled()

        rule.onNodeWithText("Departing from").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Search").performTextInput("North")
        // Search results arrive asynchronously, so this polls the semantics tree for up to 30
        // seconds.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Northfield International").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Northfield International").performClick()
        rule.waitForIdle()

        // Back on the route pick, the departure shows the airport; the arrival takes any domestic airport.
        rule.onNodeWithText("Northfield International").assertExists()
        rule.onNodeWithText("Apply").assertIsNotEnabled()
        rule.onNodeWithText("Arriving at").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Any domestic airport").performClick()
        rule.waitForIdle()
        // assertIsEnabled returns the same node, so the click happens only after the enabled check
        // passes.
        rule.onNodeWithText("Apply").assertIsEnabled().performClick()
        rule.waitForIdle()

        assertEquals(FILTER_DETAIL_ROUTE, nav.currentDestination?.route)
        // The airport picked by name is stored as an IATA descriptor with Direction.Outbound. The
        // domestic choice is stored as DestinationType.Domestic with Direction.Inbound.
        assertEquals(
            listOf(
                FlightRoute(
                    arrival = DestinationDescriptor(DestinationType.Domestic, Direction.Inbound, ""),
                    departure = DestinationDescriptor(DestinationType.IATA, Direction.Outbound, "NFD"),
                ),
            ),
            state.current().routeRule?.values,
        )
    }
}
