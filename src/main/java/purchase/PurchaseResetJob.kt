/*
 * Runs only when messageState holds a message: it starts a subscription refresh and a purchases
 * refresh without waiting for either, then clears inProgress and shows the message as the error.
 */
package purchase

import androidx.lifecycle.viewModelScope
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

suspend fun purchaseReset(
    messageState: MutableState<String?>,
    viewModel: PurchaseViewModel,
    purchaseState: PurchaseViewModel2
) {
    messageState.value?.let { message ->
        val appContainer = viewModel.appContainer
        GlobalScope.launch {
            refreshSubscription(appContainer.billingRepository)
        }
        // This refresh is tied to the view model's scope and is cancelled along with it.
        viewModel.viewModelScope.launch {
            viewModel.refreshPurchases()
        }
        purchaseState.inProgress.value = false
        purchaseState.errorMessage.value = message
    }
}
