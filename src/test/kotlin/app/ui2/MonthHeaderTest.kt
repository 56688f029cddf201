/*
 * Checks MonthHeader's arrows against the months that have data. With December 2026 as the last
 * listed month, the next arrow is disabled, and the previous arrow stays enabled and reports
 * through onPrevClick.
 */
package app.ui2

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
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
class MonthHeaderTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun arrowsMoveOnlyToMonthsThatHaveData() {
        var previous = 0
        rule.setContent {
            AppTheme(dark = false) {
                MonthHeader(
                    currentMonth = YearMonth.of(2026, 12),
                    calendarYearMonths = mapOf(2026 to listOf(YearMonth.of(2026, 11), YearMonth.of(2026, 12))),
                    onMonthSelected = {},
                    onPrevClick = { previous++ },
                    onNextClick = {},
                    onCloseClick = {},
                )
            }
        }
        rule.onNodeWithText("December 2026").assertExists()
        // Takes every clickable node in semantics order and treats index 0 as previous and 1 as
        // next. Any other clickable placed ahead of the arrows in the header would shift these
        // indices.
        val arrows = rule.onAllNodes(hasClickAction())
        // Next is disabled because calendarYearMonths lists no month after December 2026.
        arrows[1].assertIsNotEnabled()
        // Previous is enabled because November 2026 is listed. One click must call onPrevClick
        // exactly once.
        arrows[0].assertIsEnabled().performClick()

        assertEquals(1, previous)
    }
}
