/*
 * Checks the onboarding interest step as a user meets it: Continue stays disabled until an
 * interest is picked, and the choice reaches the continue callback. The selection lives in
 * remembered state in the test and is fed back through selectedInterest. A tap on an interest
 * therefore enables Continue only after that state changes and the step recomposes.
 */
package onboarding

import aircraft.AircraftCategory
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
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
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class InterestStepTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun continueWaitsForAnInterestAndCarriesTheChoice() {
        // Set only by the continue callback, so it stays null unless Continue is clicked.
        var continuedWith: AircraftCategory? = null
        rule.setContent {
            AppTheme(dark = false) {
                // Held across recompositions, so the interest picked by onInterestSelected is what
                // selectedInterest passes next.
                var selected by remember { mutableStateOf<AircraftCategory?>(null) }
                InterestStep(
                    selectedInterest = selected,
                    onInterestSelected = { selected = it },
                    onContinueClick = { continuedWith = selected },
                )
            }
        }
        // The button is found by its string resource text, read from the test activity.
        val next = rule.activity.getString(R.string.onboarding_default_next_button_text)

        // Nothing is selected yet, so Continue must not be enabled.
        rule.onNodeWithText(next).assertIsNotEnabled()
        rule.onNodeWithText(rule.activity.getString(R.string.interest_military_aircraft)).performClick()
        rule.onNodeWithText(next).assertIsEnabled().performClick()

        // The callback read the selection current at the moment Continue was clicked.
        assertEquals(AircraftCategory.MilitaryAircraft, continuedWith)
    }
}
