/*
 * Records the x centres of days 1 to 7 of the current month, which fall in the seven weekday
 * columns. It then swipes the scrollable calendar left and checks that day 1 of the month now
 * showing lands in one of those columns. A swipe that stopped part way would leave day 1 between
 * columns.
 */
package app.flights

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import java.time.LocalDate
import kotlin.math.abs
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.deviceComposeRule
import testing.withTestActivity

/** The search's date step: a swipe on the calendar turns one whole month. */
@RunWith(RobolectricTestRunner::class)
class MyFlightsSearchDateSelectionTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    /** The middle of day [day] of the month on screen. */
    private fun centre(day: Int) = rule.onAllNodesWithText("$day").fetchSemanticsNodes().single { it.boundsInRoot.width > 0 }.boundsInRoot.center.x

    @Test
    fun aSwipeEndsWithTheNextMonthInItsColumns() {
        rule.setContent { MyFlightsSearchDateSelection(LocalDate.now(), {}, {}) }
        // Seven consecutive days fall on seven different weekdays, so their centres give every
        // column; centre needs exactly one match with nonzero width.
        val columns = (1..7).map { centre(it) }

        rule.onNode(hasScrollAction()).performTouchInput { swipeLeft() }
        // 3 s on the test clock lets the swipe settle before positions are read.
        rule.mainClock.advanceTimeBy(3_000)

        val firstOfNext = centre(1)
        // A 1 px tolerance; the message prints both values when the check fails.
        assertTrue("$firstOfNext in $columns", columns.any { abs(it - firstOfNext) < 1f })
    }
}
