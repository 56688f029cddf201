/*
 * Checks PurchaseViewModel in two failure cases: buying when no store is reachable, and restoring
 * when the store holds nothing. Both run on a Robolectric activity whose application backs the
 * model. Work the model posts to the main looper runs only when idle() drains it, so each test
 * calls idle() after every step whose result it asserts.
 */
package com.dorvenia.planefinder.ui.purchase

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import app.billing.PurchaseRepository
import app.billing.SubscriptionOffer
import app.billing.SubscriptionStatus
import billing.SubscriptionsDataSource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.dorvenia.planefinder.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseViewModelTest {
    /**
     * Robolectric keeps the main looper paused, so queued tasks and main-dispatcher coroutines run
     * only when this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A yearly offer built by hand. The price is in micros, so 29_990_000 matches the formatted
     * $29.99, and the periods are ISO 8601 durations.
     */
    private val yearly = SubscriptionOffer(
        productId = "premium", basePlanId = "yearly", offerId = null, offerToken = "token-yearly",
        billingPeriod = "P1Y", priceAmountMicros = 29_990_000, formattedPrice = "$29.99", currencyCode = "USD",
        freeTrialPeriod = "P7D", recurrenceMode = 1, tags = emptyList(),
    )

    @Test
    fun buyingWhileTheStoreIsUnavailableStaysUnpaid() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = PurchaseViewModel(activity.application)
        idle()

        model.selectOffer(yearly)
        // This test sets up no billing connection, so the purchase is expected to end with the
        // store_unavailable text in dismissedState, inProgress off and the status still
        // Unsubscribed.
        model.trackPurchase(activity, model.selectedOffer)
        idle()

        assertEquals(activity.getString(R.string.store_unavailable), model.dismissedState.value)
        assertFalse(model.inProgress)
        assertFalse(model.isPremium())
        assertEquals(SubscriptionStatus.Unsubscribed, model.subscriptionStatus())
    }

    @Test
    fun restoreWithNothingBoughtSaysSo() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = PurchaseViewModel(activity.application)
        // The store answers that it is connected; it holds no purchase for this user.
        SubscriptionsDataSource.getInstance(activity.application, PurchaseRepository.PRODUCT_IDS, MainScope())
            .onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build())
        // Nullable so the check below can tell a restore that never finished (null) from one that
        // found nothing (false).
        var found: Boolean? = null
        // restorePurchases suspends, so it runs in the model's own scope, which uses the main
        // dispatcher and advances only on idle().
        model.viewModelScope.launch { found = model.restorePurchases() }
        idle()

        assertEquals(false, found)
        assertEquals(activity.getString(R.string.restore_purchases_none), model.dismissedState.value)
        assertFalse(model.isPremium())
    }
}
