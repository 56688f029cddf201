/*
 * Drives FilterEditor into its airport search on a ComponentActivity and checks that Apply appends
 * the picked airport to the airport rule of a FilterState, as an IATA descriptor for both
 * directions. One test opens a country page; the other types a name. openAirportSearch composes
 * the editor and taps the airport block's button. The rule chain first registers ComponentActivity
 * with Robolectric's package manager so the compose rule can launch it.
 */
package app.ui.filters2

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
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
import com.dorvenia.planefinder.data.filters.models.FilterAirportRule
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

/** The filter editor's airport search: an airport picked in its country's page or found by name is added to the airport rule. */
@RunWith(RobolectricTestRunner::class)
class AirportSearchScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(rule)

    /**
     * Each test starts the rule with this NFD descriptor, so picks must be appended after it.
     */
    private val northfield = DestinationDescriptor(DestinationType.IATA, Direction.Both, "NFD")

    /**
     * Returns a getter rather than the controller, because nav is assigned only when setContent
     * composes; the getter reads it when the test calls it after its taps.
     */
    private fun openAirportSearch(state: FilterState): () -> NavHostController {
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            FilterEditor(nav, null, state, onSave = {}, onBack = {})
        }
        // The airport block's "+" opens the airport search.
        rule.onNodeWithContentDescription("Airport").performClick()
        rule.waitForIdle()
        return { nav }
    }

    @Test
    fun pickingAnAirportInItsCountryAndApplyingAddsItToTheRule() {
        val state = FilterState(Filter(title = "Mine", airportRule = FilterAirportRule(listOf(northfield), 1)))
        val nav = openAirportSearch(state)
        // Before a query the search lists the countries; a country opens its airports.
        rule.onNodeWithText("Examplia").performClick()
        rule.waitForIdle()
        // Examplia's page offers Any airport in XE besides single airports, and nothing is picked
        // yet, so Apply stays disabled.
        rule.onNodeWithText("Any airport in XE").assertExists()
        rule.onNodeWithText("Apply").assertIsNotEnabled()

        rule.onNodeWithText("Torwick Field").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Apply").performClick()
        rule.waitForIdle()

        assertEquals(FILTER_DETAIL_ROUTE, nav().currentDestination?.route)
        // Torwick Field is stored as the IATA code TRW for both directions, after NFD.
        assertEquals(
            listOf(northfield, DestinationDescriptor(DestinationType.IATA, Direction.Both, "TRW")),
            state.current().airportRule?.values,
        )
    }

    @Test
    fun searchingAnAirportByNameAndPickingItAddsItToTheRule() {
        val state = FilterState(Filter(title = "Mine", airportRule = FilterAirportRule(listOf(northfield), 1)))
        val nav = openAirportSearch(state)
        // Typing Everdale reaches an airport by name instead of through its country.
        rule.onNodeWithText("Search").performTextInput("Everdale")
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Everdale Regional").fetchSemanticsNodes().isNotEmpty() }
        // Only matching names are listed, so Torwick Field is left out.
        rule.onNodeWithText("Torwick Field").assertDoesNotExist()

        rule.onNodeWithText("Everdale Regional").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Apply").performClick()
        rule.waitForIdle()

        assertEquals(FILTER_DETAIL_ROUTE, nav().currentDestination?.route)
        // Everdale Regional is stored the same way, as EVR after NFD.
        assertEquals(
            listOf(northfield, DestinationDescriptor(DestinationType.IATA, Direction.Both, "EVR")),
            state.current().airportRule?.values,
        )
    }
}
