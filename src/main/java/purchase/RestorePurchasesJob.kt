/*
 * Restores one purchase through the app container, passing two error handlers bound to
 * purchaseState and a success callback. It returns when restorePurchase returns, and the passed
 * callbacks handle the user-facing result.
 */
package purchase

import android.content.Context
import app.search.RouteRuleAction
import app.ui.filters2.MultiActionHandler
import app.auth.SessionDataStoreManager
import com.android.billingclient.api.Purchase
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2

suspend fun restorePurchases(
    model: PurchaseViewModel,
    purchase: Purchase,
    sessionStore: SessionDataStoreManager,
    purchaseState: PurchaseViewModel2,
    mainViewModel: MainActivityViewModel,
    context: Context,
    onComplete: () -> Unit
) {
    val prevBillingRestoredError =
        RouteRuleAction(3, purchaseState)
    val prevSubscribeError =
        MultiActionHandler(2, purchaseState)
    // On success, the callback shows the restore message through mainViewModel and then runs
    // onComplete.
    val restoreSuccessCallback = RestoreSuccessCallback(mainViewModel, context, onComplete)
    val appContainer = model.appContainer
    appContainer.restorePurchase(
        purchase,
        sessionStore,
        prevBillingRestoredError,
        prevSubscribeError,
        restoreSuccessCallback
    )
}
