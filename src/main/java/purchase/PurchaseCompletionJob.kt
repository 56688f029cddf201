/*
 * Finishes a purchase flow once products are loaded: it starts a subscription refresh in the
 * background, suspends until PurchaseSync is ready, marks the purchase as just made, runs the
 * completion callback, records the selected product, and then reports success or failure to the
 * caller.
 */
package purchase

import android.content.Context
import app.sync.PurchaseSync
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

suspend fun purchaseCompletion(
    productsState: MutableState<List<*>?>,
    viewModel: PurchaseViewModel,
    purchaseState: PurchaseViewModel2,
    notifyUser: Boolean,
    onSuccess: (() -> Unit)?,
    errorMessageRes: Int?,
    onFailure: () -> Unit,
    context: Context,
    accountId: String,
    authStateFlow: MutableState<AuthState>,
    snackbarHostState: MainActivityViewModel
) {
    // When products have not been loaded, it returns before any flag, callback or refresh below is
    // touched.
    if (productsState.value == null) {
        return
    }
    val appContainer = viewModel.appContainer
    // The refresh runs in its own coroutine, so this function does not wait for it before calling
    // awaitReady.
    GlobalScope.launch {
        refreshSubscription(appContainer.billingRepository)
    }
    // Suspends here, so justPurchased and the completion callback are touched only after
    // awaitReady returns.
    PurchaseSync.awaitReady()
    purchaseState.justPurchased.value = true
    purchaseState.onPurchaseComplete.value.invoke()
    val purchase = purchaseState.selectedProduct()
    if (purchase != null) {
        viewModel.completePurchase(
            context,
            purchase,
            accountId,
            SettingsDataStoreManager(context))
    }
    // When notifyUser is false, inProgress is left as it is and neither onSuccess nor onFailure
    // runs.
    if (notifyUser) {
        purchaseState.inProgress.value = false
        // Success needs both a non-null onSuccess and an account, so a null callback or
        // hasNoAccount() leads to the failure branch, which shows the optional message and then
        // calls onFailure.
        if (onSuccess != null && !authStateFlow.value.hasNoAccount()) {
            onSuccess.invoke()
        } else {
            errorMessageRes?.let {
                snackbarHostState.showMessage(context.getString(it))
            }
            onFailure.invoke()
        }
    }
}
