package app.compose

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import testing.deviceComposeRule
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
@Config(application = Application::class)
class ThreeDWelcomeDialogTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun theWelcomeDialogExplainsTheGlobeAndClosesOnGotIt() {
        rule.setContent {
            AppTheme(dark = false) {
                var open by remember { mutableStateOf(true) }
                if (open) welcomeDialog(onDismiss = { open = false })
            }
        }

        rule.onNodeWithText("Welcome to 3D").assertExists()
        rule.onNodeWithText("Got it").performClick()
        rule.onNodeWithText("Welcome to 3D").assertDoesNotExist()
    }
}
