/*
 * Checks ItemButtonRow: the caller's own anchor button opens a menu of SearchRowItem entries, a
 * pick runs only that item's callback, and the menu then closes.
 */
package app.ui2

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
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
class ListDialogsTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun listMenuReturnsTheChosenItemAndCloses() {
        val chosen = mutableListOf<String>()
        // Each item's action records its own label, so the chosen list shows exactly which
        // callback ran.
        val items = listOf("Arrivals", "Departures").map { label -> SearchRowItem(label, { chosen += label }) }
        rule.setContent {
            AppTheme(dark = false) {
                // ItemButtonRow passes the content lambda an open action, which the test wires to
                // a plain button labelled Pick.
                ItemButtonRow(items = items) { open -> Button(onClick = open) { Text("Pick") } }
            }
        }
        rule.onNodeWithText("Pick").performClick()
        rule.onNodeWithText("Departures").assertIsDisplayed().performClick()

        assertEquals(listOf("Departures"), chosen)
        // The entry that was not picked is gone too, which shows the whole menu closed and not
        // just the chosen row.
        rule.onNodeWithText("Arrivals").assertDoesNotExist()
    }
}
