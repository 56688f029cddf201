/*
 * Composes MainPurchaseScreen in the light AppTheme, with a plain text as its purchase content.
 * The test checks that the content is displayed and that onDismiss was not called.
 */
package app.purchase

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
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
class MainPurchaseScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun unpaidUserSeesTheOfferAndItIsNotDismissed() {
        // Counts onDismiss calls. The test never dismisses the screen, so any call would come from
        // the screen itself.
        var dismissed = 0
        rule.setContent {
            AppTheme(dark = false) {
                MainPurchaseScreen(onDismiss = { dismissed++ }, purchaseContent = { Text("Go premium") })
            }
        }
        rule.onNodeWithText("Go premium").assertIsDisplayed()
        assertEquals(0, dismissed)
    }
}
