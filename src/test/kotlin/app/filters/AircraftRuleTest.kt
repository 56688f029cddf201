/*
 * Opens the filter editor on a filter with one typed type code and two family ids. It checks that
 * the family row shows its display name and the code row shows its raw text. It then removes the
 * first family with ClearAircraftFilter and checks both the screen and the filter state. Before
 * the compose rule starts, the rule chain registers ComponentActivity with Robolectric's package
 * manager so that the rule can launch it.
 */
package app.filters

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.filters.ui.FilterEditor
import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.filters.models.FilterAircraftRule
import com.dorvenia.planefinder.data.filters.models.FilterStringValue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The editor's aircraft block: a row per type family (by its shipped name) and per typed type code; removing a family drops it. */
@RunWith(RobolectricTestRunner::class)
class AircraftRuleTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                // addActivityIfNotPresent leaves an existing entry alone, so registering again
                // does no harm.
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(rule)

    @Test
    fun familyAndCodeRowsShowAndRemovingAFamilyDropsIt() {
        // The first list holds typed codes and the second holds family ids, so families index 0 is
        // "a320-family".
        val aircraft = FilterAircraftRule(listOf(FilterStringValue(value = "B738")), listOf("a320-family", "e-jet"))
        val state = FilterState(Filter(title = "Mine", aircraftRule = aircraft))
        rule.setContent { FilterEditor(rememberNavController(), null, state, onSave = {}, onBack = {}) }
        rule.onNodeWithText("A320 family").assertExists()
        rule.onNodeWithText("B738").assertExists()

        // Index 0 removes "a320-family"; it runs on the UI thread because it changes state that
        // the composition reads.
        rule.runOnUiThread { ClearAircraftFilter(state, 0).invoke() }
        rule.waitForIdle()
        rule.onNodeWithText("A320 family").assertDoesNotExist()
        // Only the removed family goes; the code list must stay as it was, as the next line
        // checks.
        assertEquals(listOf("e-jet"), state.current().aircraftRule?.families)
        assertEquals(listOf("B738"), state.current().aircraftRule?.codes?.map { it.value })
    }
}
