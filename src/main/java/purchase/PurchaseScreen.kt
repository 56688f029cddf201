/*
 * Builds a purchase screen's state from the purchase view model's flows and the main view model's
 * auth state, then hands that state to the caller's content lambda. Each recomposition copies the
 * latest collected values into the remembered state object. Side effects refresh purchases, show a
 * progress dialog while the offer flow holds a non-empty value, and run the completion callback
 * and pop navigation when the config flow emits a non-empty value. A non-null value from the
 * dismissed flow becomes an error message, shown until its dialog is closed.
 */
package purchase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import dialogs.showVerificationError
import dialogs.showVerificationProgress
import app.auth.SessionDataStoreManager

@Composable
fun PurchaseScreen(
    mainViewModel: MainActivityViewModel = MainActivityViewModel.provide(),
    billingPeriod: String = "P1Y",
    lapsedOfferAvailable: Boolean = true,
    titleRes: Int? = R.string.welcome_to_premium,
    model: PurchaseViewModel = viewModel(),
    promoCode: String? = null,
    onPurchaseCompleted: (() -> Unit)?,
    onNavigatePop: () -> Unit,
    content: @Composable (PurchaseViewModel2) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val sessionDataStoreManager = SessionDataStoreManager.getInstance(context)

    val authState = mainViewModel.authState.collectAsState()

    val products = model.productsFlow.collectAsState(emptyList())
    val purchases = model.purchasesFlow.collectAsState(emptyList())
    val offer = model.offerState.collectAsState(null)
    val matchedConfig = model.configState.collectAsState(null)
    val hasPurchasableItem = model.dismissedState.collectAsState(null)
    val purchaseConfig = model.eligibilityState.collectAsState(false)
    val sessionDataStore = model.sessionState.collectAsState()
    val lapsedSubscriptionOffer = model.lapsedOfferFlow.collectAsState(null)
    val lapsedOfferCount = model.offerCountFlow.collectAsState(null)
    // The assignments below run on every recomposition, so these fields mirror the latest
    // collected values rather than keeping their own history.
    val purchaseState = rememberPurchaseState().also {
        it.products = products.value
        it.purchases = purchases.value
        it.isAuthenticated = !authState.value.isAnonymous
        it.dismissed = purchaseConfig.value
        it.hasPurchasable = products.value.any { it.isProductPurchased }

        // The default offer is the first product whose billingPeriod matches, "P1Y" unless
        // overridden. If none matches, selectOffer gets null, and the lookup runs again next
        // recomposition while selectedOffer stays null.
        if (it.selectedOffer == null) {
            products.value.firstOrNull { it.billingPeriod == billingPeriod }
                .let { selectedOffer ->
                    it.selectOffer(selectedOffer)
                }
        }

        it.offer = sessionDataStore.value
        it.lapsedOffer = lapsedSubscriptionOffer.value
        it.offerCount = lapsedOfferCount.value

        it.lastPurchaseTime = model.appContainer.purchaseRepository.purchaseState?.purchaseTime

        // Keyed so the same lambda instance is reused while the state, context and model stay
        // equal.
        it.onBuy = remember(it, context, model) {
            { model.trackPurchase(context, it.selectedOffer) }
        }
        // Despite its many keys, this handler only pops navigation.
        it.onLapsedOffer = remember(model, scope, sessionDataStoreManager, it, mainViewModel, context, onNavigatePop) {
            { onNavigatePop() }
        }
    }

    // Purchases are refreshed once; the flag survives configuration changes
    var refreshed by rememberSaveable { mutableStateOf(false) }
    // Setting the flag restarts this effect, whose second run skips the refresh. If
    // refreshPurchases throws, the flag stays false.
    LaunchedEffect(refreshed) {
        if (!refreshed) {
            refreshPurchases(model)
            refreshed = true
        }
    }

    LaunchedEffect(offer.value) {
        purchaseState.showProgress = !offer.value.isNullOrEmpty()
    }

    // The optional completion callback runs before the screen pops.
    LaunchedEffect(matchedConfig.value) {
        if (!matchedConfig.value.isNullOrEmpty()) {
            onPurchaseCompleted?.invoke()
            onNavigatePop()
        }
    }

    LaunchedEffect(hasPurchasableItem.value) {
        // Null leaves the current message unchanged.
        hasPurchasableItem.value?.let { purchaseState.message = it }
    }

    if (purchaseState.showProgress) {
        showVerificationProgress()
    }
    // Closing resets message to empty, which hides the dialog on the next recomposition.
    if (purchaseState.message.isNotEmpty()) {
        showVerificationError(
            message = purchaseState.message,
            closeCallback = remember(purchaseState) { { purchaseState.message = "" } }
        )
    }

    content(purchaseState)
}
