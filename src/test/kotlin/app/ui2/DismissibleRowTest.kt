package app.ui2

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateListOf
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import app.theme.AppTheme
import com.dorvenia.planefinder.R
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
    fun closeButtonRemovesItsRow() {
        val values = mutableStateListOf("UAL100", "DAL200")
        rule.setContent {
            AppTheme(dark = false) {
                androidx.compose.foundation.layout.Column {
                    values.toList().forEach { value -> DismissibleRow(onDismiss = { values.remove(value) }) { Text(value) } }
                }
            }
        }
        rule.onAllNodesWithContentDescription(rule.activity.getString(R.string.close))[0].performClick()

        assertEquals(listOf("DAL200"), values.toList())
        rule.onNodeWithText("UAL100").assertDoesNotExist()
        rule.onNodeWithText("DAL200").assertExists()
    }
}
