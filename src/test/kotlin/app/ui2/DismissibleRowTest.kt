/*
 * Checks that swiping a DismissibleRow left calls its onDismiss, and that removing the item from a
 * snapshot list removes that row from the composition while the other row stays.
 */
package app.ui2

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.runtime.mutableStateListOf
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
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
class DismissibleRowTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun swipingARowAwayRemovesIt() {
        // A snapshot state list, so removing an item in onDismiss recomposes the Column.
        val values = mutableStateListOf("UAL100", "DAL200")
        rule.setContent {
            AppTheme(dark = false) {
                androidx.compose.foundation.layout.Column {
                    // key(value) ties each row's remembered swipe state to its own item. Without
                    // it, the remaining row would take over the composition slot, and the state,
                    // of the row before it. toList() gives a fresh list to iterate while onDismiss
                    // changes the original.
                    values.toList().forEach { value -> key(value) { DismissibleRow(onDismiss = { values.remove(value) }) { Text(value, Modifier.fillMaxWidth()) } } }
                }
            }
        }
        // swipeLeft runs the gesture across the node. waitForIdle lets the dismissal settle before
        // the list is checked.
        rule.onNodeWithText("UAL100").performTouchInput { swipeLeft() }
        rule.waitForIdle()

        assertEquals(listOf("DAL200"), values.toList())
        rule.onNodeWithText("UAL100").assertDoesNotExist()
        rule.onNodeWithText("DAL200").assertExists()
    }
}
