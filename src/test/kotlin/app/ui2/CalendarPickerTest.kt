/*
 * Tests the month picker behind TileListener. Both tests open it from the month title, choose
 * March, and then either confirm or cancel. showPicker owns the selected month as Compose state,
 * feeds it back into TileListener, and returns a reader, so each test can check both the value the
 * callback set and the title on screen.
 */
package app.ui2

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.AppTheme
import java.time.YearMonth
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
class CalendarPickerTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    /**
     * Every month of 2026 is offered, keyed by year as calendarYearMonths expects.
     */
    private val months = mapOf(2026 to (1..12).map { YearMonth.of(2026, it) })

    private fun showPicker(): () -> YearMonth {
        var month by mutableStateOf(YearMonth.of(2026, 1))
        rule.setContent {
            AppTheme(dark = false) {
                TileListener(currentMonth = month, calendarYearMonths = months, onMonthSelected = { month = it })
            }
        }
        // Tapping the title opens the picker; the en qualifier fixes the English format "January
        // 2026". Choosing March inside the picker does not change the state yet.
        rule.onNodeWithText("January 2026").performClick()
        rule.onNodeWithText("March").performClick()
        // This returns a lambda rather than the value, so callers read the month after they have
        // confirmed or cancelled.
        return { month }
    }

    @Test
    fun pickedMonthMovesTheCalendarOnConfirm() {
        val month = showPicker()
        rule.onNodeWithText("OK").performClick()

        assertEquals(YearMonth.of(2026, 3), month())
        rule.onNodeWithText("March 2026").assertExists()
    }

    @Test
    fun cancelKeepsTheMonth() {
        val month = showPicker()
        rule.onNodeWithText("Cancel").performClick()

        // After Cancel the state is still January and the title is unchanged.
        assertEquals(YearMonth.of(2026, 1), month())
        rule.onNodeWithText("January 2026").assertExists()
    }
}
