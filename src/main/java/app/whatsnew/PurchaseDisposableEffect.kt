/*
 * Detaches the purchase observer when this composable leaves composition. The Unit key means
 * disposal never runs earlier than that.
 */
package app.whatsnew

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.onboarding.OnboardingState
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2

@Composable
private fun PurchaseDisposableEffect(
    viewModel: OnboardingState.FirstAirport,
    purchaseState: PurchaseViewModel2
) {
    DisposableEffect(Unit) {
        onDispose {
            // The observer is removed before the field is nulled, because nothing can reach the
            // observer afterwards.
            viewModel.onPurchaseactivityState?.removeObserver(purchaseState)
            viewModel.onPurchaseactivityState = null
        }
    }
}
