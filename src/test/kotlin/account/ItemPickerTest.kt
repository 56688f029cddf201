/*
 * Robolectric tests of the picker rows. The compact selector opens its list when its label is
 * tapped and reports the chosen index, while a locked selector calls its click handler instead of
 * opening the list. Each test keeps the selected index in Compose state, so the row recomposes
 * when the callback changes it.
 */
package account

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.AppTheme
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
class ItemPickerTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    /**
     * Two items, so index 0 is Miles and index 1 is Kilometres; the assertions below rely on that
     * order.
     */
    private val units = listOf(PickerItem(text = "Miles"), PickerItem(text = "Kilometres"))

    @Test
    fun choosingAnotherUnitReportsItAndTheRowShowsIt() {
        var selected by mutableIntStateOf(0)
        rule.setContent {
            AppTheme { ItemSelectorCompact("Distance", units, selected, { selected = it }) }
        }
        rule.onNodeWithText("Miles").assertExists()

        rule.onNodeWithText("Distance").performClick()
        rule.onNodeWithText("Kilometres").performClick()

        assertEquals(1, selected)
        rule.onNodeWithText("Kilometres").assertExists()
        // With Miles gone, the row shows only the new choice and the list that also listed Miles
        // has closed.
        rule.onNodeWithText("Miles").assertDoesNotExist()
    }

    @Test
    fun aLockedRowAsksForTheUpgradeInsteadOfOpeningThePicker() {
        var upsells = 0
        var selected by mutableIntStateOf(0)
        rule.setContent {
            AppTheme {
                ItemSelector("Label style", units, selected, { selected = it }, locked = true, onClick = { upsells++ })
            }
        }

        rule.onNodeWithText("Label style").performClick()

        assertEquals(1, upsells)
        // The list never opened, and the selection stays at its starting index.
        rule.onNodeWithText("Kilometres").assertDoesNotExist()
        assertEquals(0, selected)
    }
}
