/*
 * Composes AdaptyPaywallReporter for a placement inside a bare activity and checks what it leaves
 * in a PurchaseViewModel2. show builds the state, composes the reporter and drains the main
 * looper, so the reporter's work has run before the tests read paywallState. With a seeded
 * paywall, the state yields its products, Adapty records it as shown and the user stays unpaid.
 * With nothing seeded, paywallState stays null.
 */
package app.purchase

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdaptyPaywallReporterTest {
    @After
    fun clearPaywalls() = Adapty.paywalls.clear()

    private fun show(placementId: String): PurchaseViewModel2 {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val state = PurchaseViewModel2(PurchaseViewModel(activity.application))
        activity.setContent { AdaptyPaywallReporter(placementId, state) }
        // Idling the main looper runs the composition and any work it posted. Without this,
        // paywallState could still be unset when a test reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return state
    }

    @Test
    fun anUnpaidUserGetsThePaywallWithItsPlans() {
        val paywall = AdaptyPaywall(
            AdaptyPaywall.AdaptyPlacement("premium"), "Premium", "variation-a",
            listOf(
                AdaptyPaywallProduct("premium", "Yearly", "$29.99", AdaptyPaywallProduct.SubscriptionDetails("yearly", null, "P1Y")),
                AdaptyPaywallProduct("premium", "Monthly", "$3.99", AdaptyPaywallProduct.SubscriptionDetails("monthly", null, "P1M")),
            ),
        )
        Adapty.paywalls["premium"] = paywall

        val state = show("premium")

        // paywallState holds a function. Invoking it gives the paywall whose products are checked,
        // and the !! fails the test if nothing was set.
        val shown = state.paywallState.value!!.invoke()
        assertEquals(listOf("Yearly $29.99", "Monthly $3.99"), shown.products.map { "${it.localizedTitle} ${it.localizedPrice}" })
        // takeLast(1) compares only the latest entry, so anything recorded earlier in
        // shownPaywalls does not affect the check.
        assertEquals(listOf(paywall), Adapty.shownPaywalls.takeLast(1))
        assertFalse(state.isPremium())
    }

    @Test
    fun aPlacementWithoutPaywallLeavesNothingToShow() {
        val state = show("missing")
        // No paywall was found, so the reporter set nothing.
        assertNull(state.paywallState.value)
    }
}
