package app.paywall

import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel

/** The paywall of placement [paywallId] as a step of a flow: its close action skips the step. */
@Composable
fun paywallScreen(
    paywallId: String,
    purchaseViewModel: PurchaseViewModel,
    onClosePaywall: () -> Unit,
    onSkip: () -> Unit,
) = paywallScreen(
    placementId = paywallId,
    purchaseState = purchaseViewModel,
    onNavigateToPurchase = { onClosePaywall() },
    onNavigatePop = onSkip,
)
