package app.purchase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.billing.PurchaseRepository
import kotlinx.coroutines.flow.flowOf

/**
 * Hosts a purchase offer (a promo card, a plan list): the offer shows while the store reports the user
 * unpaid; once the store reports a paid purchase the offer goes away and [onDismiss] is called.
 */
@Composable
fun MainPurchaseScreen(onDismiss: () -> Unit, purchaseContent: @Composable () -> Unit) {
    val isPremiumFlow = remember { PurchaseRepository.current()?.isPremium ?: flowOf(false) }
    val isPremium by isPremiumFlow.collectAsState(initial = false)
    if (isPremium) {
        LaunchedEffect(Unit) { onDismiss() }
    } else {
        purchaseContent()
    }
}
