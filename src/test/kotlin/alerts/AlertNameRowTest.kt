/*
 * Checks that text typed into the name row is written into the AlertState it was given and marks
 * that state as changed. The compose rule runs inside the chain built by withTestActivity, which
 * JUnit applies as the class's only rule.
 */
package alerts

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import testing.deviceComposeRule
import androidx.compose.ui.test.performTextInput
import app.alerts2.AlertState
import app.theme.AppTheme
import com.dorvenia.planefinder.api.models.AlertType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.withTestActivity

/** The alert editor's name row: what is typed becomes the alert's name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertNameRowTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun typingANameRenamesTheAlert() {
        // A fresh state with null for both leading arguments and the aircraft alert type.
        val state = AlertState(null, null, AlertType.Aircraft)
        rule.setContent { AppTheme { AlertNameRow(state) } }

        // hasSetTextAction matches the editable field; onNode fails unless exactly one such node
        // exists.
        rule.onNode(hasSetTextAction()).performTextInput("Airbus")

        assertEquals("Airbus", state.title)
        // The title change is the only edit made, so it alone must set hasChanges.
        assertTrue(state.hasChanges)
    }
}
