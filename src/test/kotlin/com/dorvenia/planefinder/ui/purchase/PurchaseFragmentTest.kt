/*
 * Drives the purchase screen opened from the map through the app's navigation host, each test
 * choosing the TimelineAction it came from. Tests shape what the screen sees by writing to shared
 * test objects: Adapty.paywalls for offers, the subscriptions data source for purchases and
 * product details, the settings store for view counts, and the purchase view model's configState
 * for a completed purchase. They then check shown text, where navigation went, and the model's
 * premium and in-progress flags, or read drawn pixels for contrast. After each test the paywalls
 * are cleared, the session removed and the main looper drained.
 */
package com.dorvenia.planefinder.ui.purchase

import testing.contrast
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.dorvenia.planefinder.R
import app.auth.SessionDataStoreManager
import app.billing.PurchaseRepository
import com.dorvenia.planefinder.api.models.SessionPayload
import billing.SubscriptionsDataSource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.MainScope
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import purchase.TimelineAction
import testing.appNavHost
import testing.deviceComposeRule
import testing.screenViewModel
import testing.settingsWritten
import testing.withFragmentActivity

/** The purchase screen opened from another screen: its offers, buying and restoring while nothing is paid for. */
@RunWith(RobolectricTestRunner::class)
class PurchaseFragmentTest {
    private val rule = deviceComposeRule(FragmentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withFragmentActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        // Paywalls put in by one test would otherwise be found by the next.
        Adapty.paywalls.clear()
        // A session stored by the sign-in test is removed so later tests start signed out.
        settingsWritten { SessionDataStoreManager.getInstance(app).setAuthenticationSession(null) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The opening screen's enum name goes to the screen as its upsellType argument, such as
     * "Settings" for TimelineAction.Settings.
     */
    private fun open(from: TimelineAction): PurchaseFragment {
        val navController = appNavHost(rule.activity, screenViewModel(app))
        rule.runOnUiThread {
            navController.navigate(R.id.action_mapFragment_to_purchaseFragment, bundleOf("upsellType" to from.name))
        }
        rule.waitForIdle()
        assertEquals(R.id.purchaseFragment, navController.currentDestination?.id)
        // single() requires exactly one PurchaseFragment under the nav host.
        return rule.activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<PurchaseFragment>().single()
    }

    @Test
    fun theLaunchUpsellOffersThePaywallsPlansBuyingStaysUnpaidAndItsButtonLeadsToThePlans() {
        // The paywall SDK stand-in has the launch offer's placement only because the test puts it there.
        val placement = TimelineAction.AppLaunch.label
        Adapty.paywalls[placement] = AdaptyPaywall(
            AdaptyPaywall.AdaptyPlacement(placement), "Premium", "variation-a",
            listOf(
                AdaptyPaywallProduct("premium", "Yearly", "$29.99", AdaptyPaywallProduct.SubscriptionDetails("yearly", null, "P1Y")),
                AdaptyPaywallProduct("premium", "Monthly", "$3.99", AdaptyPaywallProduct.SubscriptionDetails("monthly", null, "P1M")),
            ),
            customActions = listOf("open_purchase_screen"),
        )
        val fragment = open(TimelineAction.AppLaunch)

        rule.onNodeWithText("Monthly $3.99").assertExists()
        // Reported as shown once the screen's lapsed-offer check has decided.
        rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); Adapty.shownPaywalls.lastOrNull()?.placement?.id == placement }
        rule.onNodeWithText("Yearly $29.99").performClick()
        rule.waitForIdle()
        // Tapping a plan here buys nothing: the user stays unpaid and nothing is left in progress.
        assertFalse(fragment.purchaseViewModel.isPremium())
        assertFalse(fragment.purchaseViewModel.inProgress)

        rule.onNodeWithText("open_purchase_screen").performClick()
        rule.waitForIdle()
        // The app's own purchase screen (with its described Close button) takes the offer's place.
        rule.onNodeWithText("Monthly $3.99").assertDoesNotExist()
        rule.onNodeWithContentDescription(app.getString(R.string.close)).assertExists()
    }

    @Test
    fun openingTheScreenRecordsTheViewTheLaunchUpsellWaitsOn() {
        val settings = SettingsDataStoreManager.getInstance(app)
        // The count before opening, 0 when unset; the test expects a rise of exactly one.
        val viewsBefore = runBlocking { settings.preferenceFlow(SettingsDataStoreManager.purchaseViewsSinceLastLapsedSubOffer, 0L).first() }
        // In seconds, the unit the stored last view time is compared in below.
        val openedAt = System.currentTimeMillis() / 1000

        open(TimelineAction.Settings)

        // The count is written after the time, on the main thread as on a device.
        rule.waitUntil(30_000) { runBlocking { settings.preferenceFlow(SettingsDataStoreManager.purchaseViewsSinceLastLapsedSubOffer, 0L).first() } == viewsBefore + 1 }
        // The stored last view time is no earlier than the moment just before opening.
        assertTrue(runBlocking { settings.preferenceFlow(SettingsDataStoreManager.lastPurchaseView, 0L).first() } >= openedAt)
    }

    @Test
    fun restoringWithNothingBoughtSaysSoAndLeavesTheUserUnpaid() {
        val fragment = open(TimelineAction.Filters)

        // Called directly from the test thread; false means nothing was restored.
        val restored = runBlocking { fragment.purchaseViewModel.restorePurchases() }
        rule.waitForIdle()

        assertFalse(restored)
        assertFalse(fragment.purchaseViewModel.isPremium())
        // The store can't be reached under test: the screen says so.
        rule.onNodeWithText(app.getString(R.string.store_unavailable)).assertExists()
    }

    @Test
    fun theAlertsUpsellShowsTheFeatureUpsellWithNoPurchaseWhileTheStoreIsUnreachable() {
        val fragment = open(TimelineAction.Alerts)

        // The Alerts upsell shows the unable-to-connect text instead of any plans.
        rule.waitUntil(30_000) { rule.onAllNodesWithText(app.getString(R.string.unable_to_connect_to_google_play)).fetchSemanticsNodes().isNotEmpty() }
        // The full purchase screen (with its described Close button) is not the one shown.
        rule.onNodeWithContentDescription(app.getString(R.string.close)).assertDoesNotExist()
        // No continue button is shown either.
        rule.onNodeWithText(app.getString(R.string.continue_button)).assertDoesNotExist()
        assertFalse(fragment.purchaseViewModel.isPremium())
    }

    @Test
    fun aCompletedPurchaseOpensTheWelcomeToPremiumInThePurchaseScreensPlace() {
        val fragment = open(TimelineAction.Settings)
        val navController = fragment.navController()

        // The store reports the purchase completed: only this call of the test sets it.
        rule.runOnUiThread { fragment.purchaseViewModel.configState.value = "token-1" }
        rule.waitForIdle()

        assertEquals(R.id.postPurchaseScreen, navController.currentDestination?.id)
        // The welcome screen sits directly on the map: the purchase screen is gone from the back
        // stack.
        assertEquals(R.id.mapFragment, navController.previousBackStackEntry?.destination?.id)
        rule.onNodeWithText(app.getString(R.string.welcome_to_premium)).assertExists()
        rule.onNodeWithText(app.getString(R.string.sign_in_with_google)).assertExists()
        // Maybe later closes it back to the map.
        rule.onNodeWithText(app.getString(R.string.maybe_later)).performClick()
        rule.waitForIdle()
        assertEquals(R.id.mapFragment, navController.currentDestination?.id)
    }

    @Test
    fun signingInFromTheWelcomeToPremiumClosesIt() {
        val fragment = open(TimelineAction.Settings)
        val navController = fragment.navController()
        rule.runOnUiThread { fragment.purchaseViewModel.configState.value = "token-1" }
        rule.waitForIdle()

        rule.onNodeWithText(app.getString(R.string.sign_in_with_google)).performClick()
        // No credential provider under test: the session the sign-in stores is put in by the test.
        runBlocking {
            SessionDataStoreManager.getInstance(app).setAuthenticationSession(
                SessionPayload(1, "token", "user-1", null, null, null, null, null, null, emptyList(), "android-email"),
            )
        }
        // waitForIdle inside each poll lets the stored session reach the screen; the wait ends
        // once the current destination is the map.
        rule.waitUntil(30_000) { rule.waitForIdle(); navController.currentDestination?.id == R.id.mapFragment }
    }

    @Test
    fun aSubscriberWhoseRenewalIsOffGetsTheRetentionOfferOnTheThirdView() {
        // The store, by the test's own calls: a subscription that no longer renews, and a retention offer on it.
        val store = SubscriptionsDataSource.getInstance(app, PurchaseRepository.PRODUCT_IDS, MainScope())
        // An acknowledged purchase with autoRenewing false: a subscriber whose renewal is off.
        store.onPurchasesUpdated(ok, mutableListOf(Purchase("""{"orderId":"GPA.2","productId":"premium","purchaseToken":"token-2","purchaseState":0,"purchaseTime":1700000000000,"acknowledged":true,"autoRenewing":false}""", "")))
        // Builds one pricing phase's JSON; priceAmountMicros is millionths of the currency unit,
        // so 29_990_000 is $29.99.
        val phase = { period: String, micros: Long, price: String, mode: Int, cycles: Int ->
            """{"billingPeriod":"$period","priceCurrencyCode":"USD","formattedPrice":"$price","priceAmountMicros":$micros,"recurrenceMode":$mode,"billingCycleCount":$cycles}""" }
        // One offer on the yearly base plan, tagged retention-discount: a three-month phase at
        // 14_995_000 micros, half of the yearly 29_990_000, then the yearly price. The expected
        // "50% off", "$29.99" and "after 3 months" texts match these values.
        val json = """{"productId":"premium","type":"subs","title":"Premium","name":"Premium","description":"","subscriptionOfferDetails":[{"basePlanId":"yearly","offerId":"lapsed-subscriber-discount","offerIdToken":"offer-token","offerTags":["retention-discount"],"pricingPhases":[${phase("P3M", 14_995_000, "$14.99", 2, 1)},${phase("P1Y", 29_990_000, "$29.99", 1, 0)}]}]}"""
        // ProductDetails is built from the JSON through its one-String constructor, reached by
        // reflection with access checks turned off.
        store.onProductDetailsResponse(ok, listOf(ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)))
        val settings = SettingsDataStoreManager.getInstance(app)
        // Two views are already counted, so this open is the third, the one the offer is due on.
        runBlocking { settings.putSetting(SettingsDataStoreManager.purchaseViewsSinceLastLapsedSubOffer, 2L) }

        open(TimelineAction.Settings)

        rule.waitUntil(30_000) { rule.onAllNodesWithText("Get 50% off Premium today").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(app.getString(R.string.renew_premium)).assertExists()
        rule.onNodeWithText("Renews at $29.99 after 3 months").assertExists()
        // Showing the offer sets the count back to 0.
        assertEquals(0L, runBlocking { settings.preferenceFlow(SettingsDataStoreManager.purchaseViewsSinceLastLapsedSubOffer, 0L).first() })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAppsPlansAreDrawnInTheAppsThemeWhereThePickedPlanAndTheCloseButtonStandOut() {
        open(TimelineAction.Settings)
        // Plans are fed after opening so the "1 year" card exists to measure.
        storeAnswersTwoPlans()
        rule.waitForIdle()

        val window = ShadowDialog.getLatestDialog().window!!.decorView
        val image = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        // density converts dp to pixels: with density 2, one dp is 2 px.
        val (picked, dp) = rule.onNodeWithText("1 year", substring = true).fetchSemanticsNode().boundsInWindow to window.resources.displayMetrics.density
        val close = rule.onNodeWithContentDescription(app.getString(R.string.close)).fetchSemanticsNode().boundsInWindow
        // Copies the close button's rectangle; its most common colour is taken as the header
        // behind the icon.
        val icon = IntArray(close.width.toInt() * close.height.toInt()).also { image.getPixels(it, 0, close.width.toInt(), close.left.toInt(), close.top.toInt(), close.width.toInt(), close.height.toInt()) }
        val behind = icon.groupBy { it }.maxBy { it.value.size }.key
        // The picked plan's border against the card, and the close button against the header behind it.
        val border = contrast(image.getPixel((picked.left + dp).toInt(), picked.center.y.toInt()), image.getPixel((picked.left + 6 * dp).toInt(), picked.center.y.toInt()))
        val closeButton = icon.maxOf { contrast(it, behind) }
        // Both must reach 3.0, the WCAG minimum for graphical parts; the message shows both values
        // if the check fails.
        assertTrue("border $border, close button $closeButton", minOf(border, closeButton) >= 3.0)
    }

    @Test
    fun plansTheStoreAnswersAfterTheScreenOpenedAreShown() {
        open(TimelineAction.Settings)
        // No plans are shown before the store answers.
        rule.onNodeWithText("1 year", substring = true).assertDoesNotExist()

        storeAnswersTwoPlans()
        rule.waitForIdle()

        rule.onNodeWithText("1 year", substring = true).assertExists()
        rule.onNodeWithText("1 month", substring = true).assertExists()
    }

    /** The store's two plans, by the test's own call to the store the screen's model connected to. */
    private fun storeAnswersTwoPlans() {
        // The data source the screen's model connected to; !! fails the test if none exists yet.
        val store = SubscriptionsDataSource.current()!!
        // Each plan is a base plan with a single pricing phase, its id reused as its offer token.
        val plan = { id: String, period: String, micros: Long, price: String ->
            """{"basePlanId":"$id","offerIdToken":"$id","offerTags":[],"pricingPhases":[{"billingPeriod":"$period","priceCurrencyCode":"USD","formattedPrice":"$price","priceAmountMicros":$micros,"recurrenceMode":1,"billingCycleCount":0}]}""" }
        // Yearly at 29_990_000 micros and monthly at 3_990_000 micros, which the tests find as the
        // "1 year" and "1 month" plans.
        val json = """{"productId":"premium","type":"subs","title":"Premium","name":"Premium","description":"","subscriptionOfferDetails":[${plan("yearly", "P1Y", 29_990_000, "$29.99")},${plan("monthly", "P1M", 3_990_000, "$3.99")}]}"""
        store.onProductDetailsResponse(ok, listOf(ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)))
    }

    /**
     * Declared last but set while the test instance is built, before any test method runs, so
     * every use above sees it.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
}
