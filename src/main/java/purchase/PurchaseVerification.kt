package purchase

import android.content.Context
import app.auth.VerifySubscriptionContinuation
import app.billing.SubscriptionOffer
import com.android.billingclient.api.Purchase
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel

/**
 * After the store reports [offer] bought: the purchase is verified with the server, which grants the session's
 * paid features; a failed verification leaves the user unpaid and says so.
 */
suspend fun PurchaseViewModel.completePurchase(context: Context, offer: SubscriptionOffer, accountId: String, settings: SettingsDataStoreManager) {
    val purchase = appContainer.purchaseRepository.state.purchases.firstOrNull {
        offer.productId in it.products && it.purchaseState == Purchase.PurchaseState.PURCHASED
    } ?: return
    runCatching { VerifySubscriptionContinuation(purchase.purchaseToken).invoke() }
        .onFailure { dismissedState.value = context.getString(R.string.purchase_verification_failed) }
}
