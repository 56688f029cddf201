/*
 * Tests three shared controls, each driven by Compose state the test owns. AppDropdownMenu shows
 * its items only while open, and an item's own click closes it. PlayPauseButton's content
 * description names the action it offers, and the button ignores clicks while disabled.
 * AppTextField is called through AppTextFieldKt, with the composer and the two trailing ints
 * passed by hand, to check that it shows its label and reports typing.
 */
package app.ui2

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
@Config(application = Application::class, qualifiers = "en")
class SharedControlsTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun dropdownShowsItsItemsOnlyWhileOpenAndReportsThePick() {
        var open by mutableStateOf(false)
        val picked = mutableListOf<String>()
        rule.setContent {
            AppTheme(dark = false) {
                // The dismiss callback closes the menu, and each item's click closes it as well by
                // setting open to false.
                AppDropdownMenu(open, { open = false }) {
                    listOf("Local time", "UTC").forEach { label ->
                        DropdownMenuItem(text = { Text(label) }, onClick = { picked += label; open = false })
                    }
                }
            }
        }
        rule.onNodeWithText("UTC").assertDoesNotExist()
        // Opening happens only through state. The next assertion waits for the recomposition
        // before it looks for the item.
        open = true
        rule.onNodeWithText("Local time").assertIsDisplayed()
        rule.onNodeWithText("UTC").performClick()

        assertEquals(listOf("UTC"), picked)
        // Local time is gone after the pick, which shows the whole menu closed because the item's
        // click set open to false.
        rule.onNodeWithText("Local time").assertDoesNotExist()
    }

    @Test
    fun playPauseButtonShowsTheOtherActionAndReportsClicksOnlyWhenEnabled() {
        var playing by mutableStateOf(false)
        var enabled by mutableStateOf(true)
        rule.setContent {
            AppTheme(dark = false) {
                PlayPauseButton(playing, { playing = !playing }, Color.Black, enabled = enabled)
            }
        }
        // The description names the action the button offers: Play while paused, then Pause once
        // the toggle has set playing to true.
        rule.onNodeWithContentDescription("Play").performClick()
        rule.onNodeWithContentDescription("Pause").assertExists()

        enabled = false
        // A click while disabled must not call the toggle, so playing stays true from the first
        // click.
        rule.onNodeWithContentDescription("Pause").performClick()
        assertEquals(true, playing)
    }

    @Test
    fun textFieldFromTheCompiledFormShowsItsLabelAndReportsTyping() {
        var text by mutableStateOf("")
        // The label is built as a plain two-argument function of Composer and Int, the form
        // AppTextField takes when called this way. The inner composable lambda is cast to that
        // form and invoked with the given composer.
        val label: Function2<Composer, Int, Any?> = { composer, _ ->
            val body: @androidx.compose.runtime.Composable () -> Unit = { Text("Email") }
            @Suppress("UNCHECKED_CAST")
            (body as Function2<Composer, Int, Unit>).invoke(composer, 1)
        }
        // The arguments are positional. The change handler casts its argument to String before
        // writing it to the state.
        rule.setContent {
            AppTheme(dark = false) {
                // 64: the visual transformation is left out (plain text).
                AppTextFieldKt.AppTextField(
                    text, { text = it as String }, null, true, label, false, null, null, null, currentComposer, 0, 64,
                )
            }
        }
        // Typing into the field found by its label goes through the change handler, which updates
        // the test's text state.
        rule.onNodeWithText("Email").performTextInput("pilot@example.org")

        assertEquals("pilot@example.org", text)
    }
}
