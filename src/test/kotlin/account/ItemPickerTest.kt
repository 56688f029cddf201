package account

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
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
class ItemPickerTest {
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

    private val units = listOf(PickerItem(text = "Miles"), PickerItem(text = "Kilometres"))

    @Test
    fun choosingAnotherUnitReportsItAndTheRowShowsIt() {
        var selected by mutableIntStateOf(0)
        rule.setContent {
            AppTheme { ItemSelectorCompact("Distance", units, selected, { selected = it }) }
        }
        rule.onNodeWithText("Miles").assertExists()

        rule.onNodeWithText("Distance").performClick()
        rule.onNodeWithText("Kilometres").performClick()

        assertEquals(1, selected)
        rule.onNodeWithText("Kilometres").assertExists()
        rule.onNodeWithText("Miles").assertDoesNotExist()
    }

    @Test
    fun aLockedRowAsksForTheUpgradeInsteadOfOpeningThePicker() {
        var upsells = 0
        var selected by mutableIntStateOf(0)
        rule.setContent {
            AppTheme {
                ItemSelector("Label style", units, selected, { selected = it }, locked = true, onClick = { upsells++ })
            }
        }

        rule.onNodeWithText("Label style").performClick()

        assertEquals(1, upsells)
        rule.onNodeWithText("Kilometres").assertDoesNotExist()
        assertEquals(0, selected)
    }
}
