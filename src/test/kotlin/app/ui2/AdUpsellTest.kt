package app.ui2

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.theme.AppTheme
import com.dorvenia.planefinder.R
import com.google.android.gms.ads.AdSize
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
class AdUpsellTest {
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
    fun upsellOffersPremiumUnderTheAd() {
        var clicks = 0
        rule.setContent { AppTheme(dark = false) { showUpsell(AdSize.BANNER, { clicks++ }) } }

        rule.onNodeWithText(rule.activity.getString(R.string.go_premium)).performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun bannerAloneHasNoPremiumPrompt() {
        rule.setContent { AppTheme(dark = false) { showAdBanner(AdSize.BANNER, showAd = true) } }

        rule.onNodeWithText(rule.activity.getString(R.string.go_premium)).assertDoesNotExist()
    }
}
