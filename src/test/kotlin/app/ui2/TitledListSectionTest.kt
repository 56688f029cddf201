/*
 * Drives TitledListSection in a light AppTheme and checks its two kinds of row through clicks.
 * Given checked and onValueChange, it acts as a toggle: a click flips the value and never calls
 * onClick. Once disabled, the toggle ignores clicks. Given only a title, a subtitle and onClick, a
 * click calls onClick.
 */
package app.ui2

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
class TitledListSectionTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun toggleRowFlipsOnClickAndNeverOpens_disabledRowIgnoresClicks() {
        var checked by mutableStateOf(false)
        var enabled by mutableStateOf(true)
        // Counts onClick calls, which a toggle row must leave at zero.
        var opened = 0
        rule.setContent {
            AppTheme(dark = false) {
                TitledListSection(
                    title = "Lufthansa", subtitle = "LH • DLH", list = listOf("", "Cargo"),
                    checked = checked, enabled = enabled,
                    onValueChange = { checked = it }, onClick = { opened++ },
                )
            }
        }
        // The list entry "Cargo" must be found by its upper-cased text.
        rule.onNodeWithText("CARGO").assertExists()
        rule.onNodeWithText("Lufthansa").performClick()
        assertEquals(true, checked)

        // The click after disabling must leave checked at true.
        enabled = false
        rule.onNodeWithText("Lufthansa").performClick()
        assertEquals(true, checked)
        assertEquals(0, opened)
    }

    @Test
    fun plainRowOpens() {
        var opened = 0
        rule.setContent {
            AppTheme(dark = false) {
                TitledListSection(title = "Germany", subtitle = "12 airports", onClick = { opened++ })
            }
        }
        // The click lands on the subtitle text, and it must still reach the row's onClick.
        rule.onNodeWithText("12 airports").performClick()
        assertEquals(1, opened)
    }
}
