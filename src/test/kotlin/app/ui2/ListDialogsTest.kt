package app.ui2

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.theme.AppTheme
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
class ListDialogsTest {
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
    fun listMenuReturnsTheChosenItemAndCloses() {
        val chosen = mutableListOf<String>()
        val items = listOf("Arrivals", "Departures").map { label -> SearchRowItem(label, { chosen += label }) }
        rule.setContent {
            AppTheme(dark = false) {
                ItemButtonRow(items = items) { open -> Button(onClick = open) { Text("Pick") } }
            }
        }
        rule.onNodeWithText("Pick").performClick()
        rule.onNodeWithText("Departures").assertIsDisplayed().performClick()

        assertEquals(listOf("Departures"), chosen)
        rule.onNodeWithText("Arrivals").assertDoesNotExist()
    }
}
