/*
 * Drives FilterEditor into its airline search on a ComponentActivity and checks that Apply appends
 * the picked airline's code to the airline rule of a FilterState. One test opens a group page and
 * picks there; the other types a name. Each reads the NavHostController captured inside the
 * composition to see the editor back on FILTER_DETAIL_ROUTE. The rule chain first registers
 * ComponentActivity with Robolectric's package manager so the compose rule can launch it.
 */
package app.ui.filters2

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.filters.ui.FILTER_DETAIL_ROUTE
import app.filters.ui.FilterEditor
import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.filters.models.FilterAirlineRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The filter editor's airline search: an airline picked in its group page or found by name is added to the airline rule. */
@RunWith(RobolectricTestRunner::class)
class AirlineFilterSheetTest {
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

    @Test
    fun pickingAnAirlineInItsGroupAndApplyingAddsItToTheRule() {
        // The rule starts with EXA, so a pick must come after it in values.
        val state = FilterState(Filter(title = "Mine", airlineRule = FilterAirlineRule(listOf("EXA"), 1)))
        // Filled in by the composition, so it is read only after setContent.
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            FilterEditor(nav, null, state, onSave = {}, onBack = {})
        }
        // The airline block's "+" opens the airline search; before a query it lists the groups.
        rule.onNodeWithContentDescription("Airline").performClick()
        rule.waitForIdle()
        // Tapping the S group opens its page, which lists S Airlines before anything is picked.
        rule.onNodeWithText("S").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("S Airlines").assertExists()
        // Nothing is picked on the group page yet, so Apply stays disabled.
        rule.onNodeWithText("Apply").assertIsNotEnabled()

        rule.onNodeWithText("Sample Airways").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Apply").performClick()
        rule.waitForIdle()

        assertEquals(FILTER_DETAIL_ROUTE, nav.currentDestination?.route)
        // Sample Airways is stored by its code SMP, appended after EXA.
        assertEquals(listOf("EXA", "SMP"), state.current().airlineRule?.values)
        // Back in the editor, the added airline is shown by its name.
        rule.onNodeWithText("Sample Airways").assertExists()
    }

    @Test
    fun searchingAnAirlineByNameAndPickingItAddsItToTheRule() {
        val state = FilterState(Filter(title = "Mine", airlineRule = FilterAirlineRule(listOf("EXA"), 1)))
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            FilterEditor(nav, null, state, onSave = {}, onBack = {})
        }
        rule.onNodeWithContentDescription("Airline").performClick()
        rule.waitForIdle()
        // Typing sample reaches the same airline by name rather than through its group.
        rule.onNodeWithText("Search").performTextInput("sample")
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Sample Airways").fetchSemanticsNodes().isNotEmpty() }
        // Only matching names are listed, so Example Air is left out.
        rule.onNodeWithText("Example Air").assertDoesNotExist()

        rule.onNodeWithText("Sample Airways").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Apply").performClick()
        rule.waitForIdle()

        assertEquals(FILTER_DETAIL_ROUTE, nav.currentDestination?.route)
        // The name search stores the same code, SMP, as the group page does.
        assertEquals(listOf("EXA", "SMP"), state.current().airlineRule?.values)
    }
}
