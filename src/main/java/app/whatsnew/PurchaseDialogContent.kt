/*
 * Adapts onboarding and purchase state to PurchaseDialog by unwrapping the trial-eligibility state
 * and passing every other argument through in position order. That order must match
 * PurchaseDialog's own parameter order.
 */
package app.whatsnew

import android.app.Dialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.billing.Eligibility
import app.onboarding.OnboardingState
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2

@Composable
private fun PurchaseDialogContent(
    viewModel: OnboardingState.FirstAirport,
    dialog: Dialog,
    showDivider: Boolean,
    showAirports: Boolean,
    eligibility: Eligibility?,
    price: String?,
    showTrial: Boolean?,
    whatsNewComplete: () -> Unit,
    purchase: () -> Unit,
    premiumTrialEligibility: MutableState<Boolean>,
    purchaseState: PurchaseViewModel2
) {
    // Reading .value here subscribes this composable, so it recomposes whenever the eligibility
    // flag changes.
    val value = premiumTrialEligibility.value

    // Keyed on eligibility, the same lambda instance is kept until eligibility changes.
    // eligibility is not passed on to PurchaseDialog.
    val onPurchase = remember(eligibility) {
        {}
    }

    PurchaseDialog(
        viewModel,
        dialog,
        showDivider,
        showAirports,
        onPurchase,
        value,
        purchaseState,
        price,
        showTrial,
        whatsNewComplete,
        purchase
    )
}
