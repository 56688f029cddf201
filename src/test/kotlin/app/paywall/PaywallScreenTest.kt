/*
 * Robolectric Compose tests of paywallScreen backed by a PurchaseViewModel. One test seeds a
 * two-plan paywall for the "premium" placement, checks that both plans are listed, clicks one,
 * expects no purchase to start, then closes the screen. The other uses a placement with nothing
 * seeded and expects a Retry control. Adapty.paywalls is a shared map, so it is emptied after each
 * test.
 */
package app.paywall

import android.app.Application
import androidx.activity.ComponentActivity
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.withTestActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    /**
     * Emptying the shared map after each test keeps a paywall seeded in one test from being found
     * by the next.
     */
    @After
    fun clearPaywalls() = Adapty.paywalls.clear()

    @Test
    fun anUnpaidUserSeesThePlansAndBuyingOneStaysUnpaid() {
        // The screen's rows are matched below as "<title> <price>", so these titles and prices are
        // the texts the assertions look for.
        Adapty.paywalls["premium"] = AdaptyPaywall(
            AdaptyPaywall.AdaptyPlacement("premium"), "Premium", "variation-a",
            listOf(
                AdaptyPaywallProduct("premium", "Yearly", "$29.99", AdaptyPaywallProduct.SubscriptionDetails("yearly", null, "P1Y")),
                AdaptyPaywallProduct("premium", "Monthly", "$3.99", AdaptyPaywallProduct.SubscriptionDetails("monthly", null, "P1M")),
            ),
        )
        val model = PurchaseViewModel(rule.activity.application)
        // Only onNavigatePop sets this, so it records whether the close control reached the
        // caller.
        var closed = false
        rule.setContent { paywallScreen(placementId = "premium", purchaseState = model, onNavigateToPurchase = {}, onNavigatePop = { closed = true }) }

        rule.onNodeWithText("Monthly $3.99").assertExists()
        rule.onNodeWithText("Yearly $29.99").performClick()
        // Lets the click's work settle before the model's state is read.
        rule.waitForIdle()
        // The store sells nothing here, so no offer matches the plan and no purchase starts.
        assertFalse(model.inProgress)
        // With no purchase run, the user is still not premium.
        assertFalse(model.isPremium())

        // "×" is the close control; clicking it must call onNavigatePop.
        rule.onNodeWithText("×").performClick()
        assertTrue(closed)
    }

    @Test
    fun aPlacementWithoutPaywallShowsTheErrorWithRetry() {
        val model = PurchaseViewModel(rule.activity.application)
        // Nothing is stored under "missing" in Adapty.paywalls, so the screen has no paywall to
        // load.
        rule.setContent { paywallScreen(placementId = "missing", purchaseState = model, onNavigateToPurchase = {}, onNavigatePop = {}) }

        rule.onNodeWithText("Retry").assertExists()
    }
}
