/*
 * Checks that AnimatedDialog shows its title and body while not expanded, and that its close
 * button reports through onDismiss. Here onDismiss sets expanded to true, and the test then
 * expects the title to be gone, so the expanded state is what takes the banner away.
 */
package app.ui2

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.AppTheme
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.withTestActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "en")
class AnimatedDialogTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun bannerShowsTitleAndBodyAndLeavesOnceExpandedByItsCloseButton() {
        // Compose state, so writing it inside onDismiss recomposes the dialog with expanded =
        // true.
        var expanded by mutableStateOf(false)
        rule.setContent {
            AppTheme(dark = false) {
                AnimatedDialog(title = "New: filters", body = "Show only the aircraft you care about.", expanded = expanded,
                    onDismiss = { expanded = true })
            }
        }
        rule.onNodeWithText("New: filters").assertExists()
        rule.onNodeWithText("Show only the aircraft you care about.").assertExists()

        rule.onNodeWithContentDescription("Close").performClick()
        rule.waitForIdle()
        // waitForIdle above lets the recomposition and any exit animation finish before the
        // absence check runs.
        rule.onNodeWithText("New: filters").assertDoesNotExist()
    }
}
