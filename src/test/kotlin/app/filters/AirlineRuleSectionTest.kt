/*
 * Opens the filter editor on a filter with three airline codes and checks that the first code's
 * row shows by its airline name. It then removes index 0 with RemoveAirlineFilter and checks the
 * row and the stored values. The rule chain registers ComponentActivity before the compose rule
 * launches it.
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
import com.dorvenia.planefinder.data.filters.models.FilterAirlineRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The editor's airline block: one row per shipped airline of the rule; removing a row drops it from the filter. */
@RunWith(RobolectricTestRunner::class)
class AirlineRuleSectionTest {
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
    fun airlineRowsShowAndRemovingOneDropsItFromTheFilter() {
        // Only "SMP" is checked on screen; the other two codes matter just for the order test at
        // the end.
        val state = FilterState(Filter(title = "Mine", airlineRule = FilterAirlineRule(listOf("SMP", "EXA", "ZZZ"), 1)))
        rule.setContent { FilterEditor(rememberNavController(), null, state, onSave = {}, onBack = {}) }
        rule.onNodeWithText("Sample Airways").assertExists()

        // Index 0 removes "SMP", whose row shows as Sample Airways; runOnUiThread keeps the state
        // change on the thread that composes.
        rule.runOnUiThread { RemoveAirlineFilter(state, 0).invoke() }
        rule.waitForIdle()
        rule.onNodeWithText("Sample Airways").assertDoesNotExist()
        // The remaining codes must keep their original order.
        assertEquals(listOf("EXA", "ZZZ"), state.current().airlineRule?.values)
    }
}
