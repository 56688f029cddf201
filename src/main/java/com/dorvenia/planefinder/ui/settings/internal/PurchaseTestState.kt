package com.dorvenia.planefinder.ui.settings.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import purchase.rememberPurchaseState

/**
 * The purchase test screen's state over the purchase model that [viewModelStoreOwner] holds: the
 * store's first plan is the offer on show, and buying opens the store's purchase sheet for it.
 * Whether the user is subscribed comes only from the store's purchases.
 */
@Composable
fun purchaseTestState(viewModelStoreOwner: ViewModelStoreOwner): PurchaseViewModel2 {
    val model: PurchaseViewModel = viewModel(viewModelStoreOwner)
    val context = LocalContext.current
    val offers by model.offersState.collectAsState()
    return rememberPurchaseState(model).also { state ->
        state.offer = offers.firstOrNull()
        if (state.selectedOffer == null) state.selectOffer(state.offer)
        state.onBuy = { model.trackPurchase(context, state.selectedOffer) }
    }
}

/** Moves a subscribed user to the offer on show, through the store's purchase sheet. */
fun PurchaseViewModel2.changeSubscription() {
    availableOffer.value?.let { purchase(it) }
}
