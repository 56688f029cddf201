/*
 * Drives the onboarding flow opened from the map through the app's navigation host, on a fixed 411
 * by 891 dp screen with native graphics so drawn pixels can be read. One test walks the pages,
 * checks the picked interest's row by drawing the dialog's window and measuring contrast, then
 * checks the map entry's dismiss flag and the stored interest. Another registers a paywall for the
 * military interest and feeds a pending purchase to the current subscriptions data source, then
 * checks that buying leaves the user unpaid. A third sets the purchase model's configState to
 * reach the welcome screen.
 */
package com.dorvenia.planefinder.ui.onboarding

import testing.contrast
import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import testing.deviceComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import billing.SubscriptionsDataSource
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.appNavHost
import testing.screenViewModel
import testing.withFragmentActivity

/** Onboarding (as the map opens it): its pages store the interest and leave; with a purchase pending, the purchase page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingFragmentTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun drainMainLooper() {
        // Adapty.paywalls is shared across tests, so the placement one test adds is removed here.
        Adapty.paywalls.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun finishingOnboardingStoresTheInterestMarksItSeenAndLeaves() {
        // Notifications already allowed: the notifications page goes straight on.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The map entry is read before leaving it, so its saved state can be checked once
        // onboarding returns there.
        val navController = appNavHost(rule.activity, screenViewModel(app))
        val mapEntry = navController.getBackStackEntry(R.id.mapFragment)

        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_onboardingFragment) }
        rule.waitForIdle()
        // Confirms the navigation action landed before any page is driven.
        assertEquals(R.id.onboardingFragment, navController.currentDestination?.id)

        // The first page's button is button_continue, the next one's continue_button and the
        // interests page's onboarding_default_next_button_text: different string resources.
        rule.onNodeWithText(app.getString(R.string.button_continue)).performClick()
        rule.waitForIdle()
        rule.onNodeWithText(app.getString(R.string.onboarding_step_1_title)).assertExists()
        rule.onNodeWithText(app.getString(R.string.continue_button)).performClick()
        rule.waitForIdle()
        rule.onNodeWithText(app.getString(R.string.interest_military_aircraft)).performClick()
        // The picked interest's text reads on its background, which the others' rows don't share.
        val (contrast, picked) = row(app.getString(R.string.interest_military_aircraft))
        // 3.0 is the WCAG minimum for large text and graphics; the message carries the measured
        // ratio if the check fails.
        assertTrue("text to background contrast $contrast", contrast >= 3.0)
        // A row that isn't picked must have a different most common colour from the picked one.
        assertNotEquals(picked, row(app.getString(R.string.interest_global_air_traffic)).second)
        rule.onNodeWithText(app.getString(R.string.onboarding_default_next_button_text)).performClick()
        rule.waitForIdle()

        // An unpaid user without a trial gets no purchase page: the last page leaves onboarding.
        assertEquals(R.id.mapFragment, navController.currentDestination?.id)
        // Leaving onboarding puts 1 under "onboarding_dismiss" in the map entry's saved state.
        assertEquals(1, mapEntry.savedStateHandle.get<Int>("onboarding_dismiss"))
        val settings = SettingsDataStoreManager.getInstance(app)
        // The interest is stored under onboardingInterest as "MilitaryAircraft", not as the row's
        // label text.
        assertEquals("MilitaryAircraft", runBlocking { settings.preferenceFlow(SettingsDataStoreManager.onboardingInterest, "").first() })
    }

    /** The contrast ratio (WCAG) of the row's farthest pixel from its background, and that background. */
    private fun row(text: String): Pair<Double, Int> {
        // boundsInWindow is in the dialog window's pixels, the same space as the bitmap drawn
        // below.
        val bounds = rule.onNodeWithText(text).fetchSemanticsNode().boundsInWindow
        // The onboarding pages are drawn in a dialog, so the latest dialog's decor view is drawn,
        // not the activity's.
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        val image = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val (width, height) = bounds.width.toInt() to bounds.height.toInt()
        // Copies just the row's rectangle, line by line with a stride of its width; toInt
        // truncates, dropping any fractional edge.
        val pixels = IntArray(width * height).also { image.getPixels(it, 0, width, bounds.left.toInt(), bounds.top.toInt(), width, height) }
        // The most frequent colour is taken as the background: with 900 pixels of one colour, 80
        // of another and 20 of a third, the first wins.
        val background = pixels.groupBy { it }.maxBy { it.value.size }.key
        // Each pixel is measured against that background and the largest ratio kept, so the
        // strongest text pixel decides.
        return pixels.maxOf { contrast(it, background) } to background
    }

    @Test
    fun aPendingPurchaseEndsOnTheInterestsPaywallWhereBuyingStaysUnpaidAndCloseLeaves() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With this placement registered the interests page has a paywall to show, with one yearly
        // product whose button reads "Yearly $29.99".
        Adapty.paywalls["onboarding_military_aircraft"] = AdaptyPaywall(
            AdaptyPaywall.AdaptyPlacement("onboarding_military_aircraft"), "Onboarding", "variation-a",
            listOf(AdaptyPaywallProduct("premium", "Yearly", "$29.99", AdaptyPaywallProduct.SubscriptionDetails("yearly", null, "P1Y"))),
        )
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_onboardingFragment) }
        rule.waitForIdle()
        // The store reports a purchase still waiting for payment: only this call of the test sets it.
        val pending = Purchase("""{"productId":"premium","purchaseTime":1,"purchaseState":4,"purchaseToken":"token-4"}""", "")
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // Delivered on the UI thread to whichever data source is current; !! fails the test if
        // none exists by this point.
        rule.runOnUiThread { SubscriptionsDataSource.current()!!.onPurchasesUpdated(ok, mutableListOf(pending)) }

        rule.onNodeWithText(app.getString(R.string.button_continue)).performClick()
        rule.onNodeWithText(app.getString(R.string.continue_button)).performClick()
        rule.onNodeWithText(app.getString(R.string.interest_military_aircraft)).performClick()
        rule.onNodeWithText(app.getString(R.string.onboarding_default_next_button_text)).performClick()
        rule.onNodeWithText("Yearly $29.99").performClick()
        rule.waitForIdle()
        // The nav host is the activity's primary navigation fragment; single() requires exactly
        // one OnboardingFragment among its children.
        val onboarding = rule.activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<OnboardingFragment>().single()
        // ViewModelProvider returns the instance already kept for this fragment if one exists, so
        // this reads the model the onboarding already holds.
        assertFalse(ViewModelProvider(onboarding)[PurchaseViewModel::class.java].isPremium())

        // The paywall's close control is the "×" text, and it returns to the map.
        rule.onNodeWithText("×").performClick()
        rule.waitForIdle()
        assertEquals(R.id.mapFragment, navController.currentDestination?.id)
    }

    @Test
    fun aPurchaseDuringOnboardingOpensTheWelcomeToPremium() {
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread { navController.navigate(R.id.action_mapFragment_to_onboardingFragment) }
        rule.waitForIdle()
        val onboarding = rule.activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<OnboardingFragment>().single()

        // The store reports the purchase completed: only this call of the test sets it.
        rule.runOnUiThread { ViewModelProvider(onboarding)[PurchaseViewModel::class.java].configState.value = "token-3" }
        rule.waitForIdle()

        // The post-purchase screen takes onboarding's place as the current destination.
        assertEquals(R.id.postPurchaseScreen, navController.currentDestination?.id)
        rule.onNodeWithText(app.getString(R.string.welcome_to_premium)).assertExists()
    }
}
