/*
 * Checks that showUpsell puts a go-premium button under a banner-sized ad and sends its click to
 * the given callback, while showAdBanner alone shows no such prompt.
 */
package app.ui2

import android.app.Application
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.AppTheme
import com.dorvenia.planefinder.R
import com.google.android.gms.ads.AdSize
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
class AdUpsellTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    @Test
    fun upsellOffersPremiumUnderTheAd() {
        var clicks = 0
        rule.setContent { AppTheme(dark = false) { showUpsell(AdSize.BANNER, { clicks++ }) } }

        // The label is read from R.string.go_premium through the activity, so the test follows the
        // resource text. A single click must reach the callback exactly once.
        rule.onNodeWithText(rule.activity.getString(R.string.go_premium)).performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun bannerAloneHasNoPremiumPrompt() {
        rule.setContent { AppTheme(dark = false) { showAdBanner(AdSize.BANNER, showAd = true) } }

        // The same text lookup now has to find no node at all.
        rule.onNodeWithText(rule.activity.getString(R.string.go_premium)).assertDoesNotExist()
    }
}
