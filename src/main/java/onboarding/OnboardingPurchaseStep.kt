package onboarding

import aircraft.AircraftCategory
import android.app.Dialog
import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import purchase.rememberPurchaseState

/** The onboarding purchase step over the purchase model: the plan for [interest]; skipping leaves the step. */
@Composable
fun OnboardingStepPurchase(
    dialog: Dialog?,
    purchaseViewModel: PurchaseViewModel,
    interest: AircraftCategory?,
    onSkip: () -> Unit,
) = OnboardingStepPurchase(
    dialog = dialog,
    purchaseState = rememberPurchaseState(purchaseViewModel),
    aircraftCategory = interest,
    onNavigatePop = onSkip,
)
