package app.ui2

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.theme.AppTheme
import com.dorvenia.planefinder.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DismissibleRowTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    // The manifest does not declare the compose test activity: register it before the rule starts it.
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
