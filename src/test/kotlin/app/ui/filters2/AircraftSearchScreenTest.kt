/*
 * Drives FilterEditor into its aircraft search on a ComponentActivity and checks what Apply writes
 * into the aircraft rule of a FilterState. One test finds a type and a family by typing; the other
 * opens a manufacturer's page. Both read the NavHostController captured inside the composition to
 * see the editor back on FILTER_DETAIL_ROUTE, then read the rule through state.current().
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
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.filters.models.FilterAircraftRule
import filter.FilterStringMatchType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The filter editor's aircraft search: a type family and a type code found by name, or a family picked on its manufacturer's page, are added to the aircraft rule. */
@RunWith(RobolectricTestRunner::class)
class AircraftSearchScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    /**
     * The outer rule registers ComponentActivity with Robolectric's package manager before the
     * compose rule, which launches that activity, runs; addActivityIfNotPresent leaves an existing
     * entry alone.
     */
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

    @Test
    fun pickingAFamilyAndATypeAndApplyingAddsThemToTheRule() {
        // The rule's second list holds the families and starts with e-jet, so picks must be
        // appended after it; the first list, for type codes, starts empty.
        val state = FilterState(Filter(title = "Mine", aircraftRule = FilterAircraftRule(emptyList(), listOf("e-jet"))))
        // Assigned only when setContent composes, so reading it earlier would throw.
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            FilterEditor(nav, null, state, onSave = {}, onBack = {})
        }
        // The aircraft block's "+" opens the aircraft search.
        rule.onNodeWithContentDescription("Aircraft").performClick()
        rule.waitForIdle()
        // With nothing picked yet, Apply stays disabled.
        rule.onNodeWithText("Apply").assertIsNotEnabled()

        rule.onNodeWithText("Search").performTextInput("A32")
        rule.waitUntil(30_000) { rule.onAllNodesWithText("A321").fetchSemanticsNodes().isNotEmpty() }
        // A32 narrows the list: A321 matches and 737-800 is left out.
        rule.onNodeWithText("737-800").assertDoesNotExist()
        // Both a type and a family are picked before a single Apply.
        rule.onNodeWithText("A321").performClick()
        rule.onNodeWithText("A320 family").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Apply").performClick()
        rule.waitForIdle()

        assertEquals(FILTER_DETAIL_ROUTE, nav.currentDestination?.route)
        val aircraft = state.current().aircraftRule
        // The family is added by its id a320-family, and the type is added as a code matched
        // Exact.
        assertEquals(listOf("e-jet", "a320-family"), aircraft?.families)
        assertEquals(listOf("A321" to FilterStringMatchType.Exact), aircraft?.codes?.map { it.value to it.matchType })
    }

    @Test
    fun aManufacturersFamilyPickedOnItsPageIsAddedToTheRule() {
        val state = FilterState(Filter(title = "Mine", aircraftRule = FilterAircraftRule(emptyList(), emptyList())))
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            FilterEditor(nav, null, state, onSave = {}, onBack = {})
        }
        rule.onNodeWithContentDescription("Aircraft").performClick()
        rule.waitForIdle()
        // Before a query the search lists the manufacturers; Airbus opens its families.
        rule.onNodeWithText("Airbus").performClick()
        rule.waitForIdle()
        // The manufacturer's page starts with nothing picked, so Apply is disabled there too.
        rule.onNodeWithText("Apply").assertIsNotEnabled()
        rule.onNodeWithText("A320 family").performClick()
        // Apply is pressed twice, once on the manufacturer's page and once on the search under it,
        // after which the editor is back on its detail route.
        rule.onNodeWithText("Apply").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Apply").performClick()
        rule.waitForIdle()

        assertEquals(FILTER_DETAIL_ROUTE, nav.currentDestination?.route)
        // Both lists started empty, so the picked family is the only entry.
        assertEquals(listOf("a320-family"), state.current().aircraftRule?.families)
    }
}
