/*
 * Requests the paywall for a placement when the composable enters composition. Its callback fills
 * the saved variation state and the purchase view model.
 */
package app.purchase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.adapty.Adapty
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2

@Composable
fun AdaptyPaywallReporter(placementId: String, purchaseState: PurchaseViewModel2) {
    // rememberSaveable keeps a loaded variation across recreation, so the request is skipped.
    val variationState = rememberSaveable { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) { // call only once
        if (variationState.value == null) {
            Adapty.getPaywall(
                placementId = placementId,
                callback = AdaptyPaywallCallback(placementId, purchaseState, variationState)
            )
        }
    }
}
