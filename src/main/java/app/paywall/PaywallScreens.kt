/*
 * Loads an Adapty paywall for a placement and shows it in Compose, with a spinner while loading
 * and an error with a retry button on failure. paywallScreen holds the paywall and the error in
 * two remembered states. fetchPaywall clears the error and asks Adapty for the paywall, and
 * PaywallFetchCallback fills those states from the result. paywallUi renders the loaded paywall
 * and turns custom button actions into placement switches or navigation to the purchase screen. It
 * also runs any action stored in finishCallback once purchaseState.isPurchasing becomes false.
 */
package app.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import android.content.Context
import app.billing.PaywallViewCountCallback
import com.adapty.Adapty
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywall
import com.adapty.ui.AdaptyPaywallScreen
import com.adapty.ui.AdaptyUI
import com.adapty.ui.AdaptyUI.Action
import com.adapty.ui.listeners.AdaptyUiDefaultEventListener
import com.dorvenia.planefinder.ui.purchase.PurchaseState
import purchase.TimelineAction

@Composable
fun paywallScreen(
    placementId: String,
    purchaseState: PurchaseState,
    onNavigateToPurchase: (TimelineAction?) -> Unit,
    onNavigatePop: () -> Unit,
) {
    // Uses the first locale of the current configuration as a BCP 47 tag, such as "en-US", for
    // every paywall request made from this screen.
    val locale = LocalConfiguration.current.locales[0].toLanguageTag()
    val paywallState = remember { mutableStateOf<PaywallData?>(null) }
    val errorState = remember { mutableStateOf<AdaptyError?>(null) }

    // Keyed on Unit, so it runs once per entry into composition rather than on each recomposition.
    // The null check skips the request when a paywall is already held.
    LaunchedEffect(Unit) {
        // если paywall еще не был загружен, загружаем его
        if (paywallState.value == null) {
            fetchPaywall(locale, placementId, errorState, paywallState)
        }
    }

    val paywallData = paywallState.value
    val error = errorState.value

    Box(
        Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Order matters: a loaded paywall wins over an error, so an error set while a paywall is
        // held is not shown, and the current paywall stays visible while another placement loads.
        // The spinner shows only when both states are null.
        when {
            paywallData != null -> paywallUi(
                paywall = paywallData.paywall,
                configuration = paywallData.viewConfig,
                purchaseState = purchaseState,
                onSelect = { remoteId ->
                    fetchPaywall(locale, remoteId, errorState, paywallState)
                },
                showPurchase = onNavigateToPurchase,
                navigateUp = onNavigatePop
            )
            error != null -> showError(
                error,
                StateUpdateAction(placementId, locale, errorState, paywallState) as () -> Unit
            )
            else -> showLoading()
        }
    }
}

@Composable
internal fun BoxScope.showError(error: AdaptyError, onRetry: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(16.dp).align(Alignment.Center)
    ) {
        Text(text = "${error.adaptyErrorCode}: ${error.message}", color = MaterialTheme.colorScheme.error)
        Button(onClick = onRetry) { Text("Retry") }
    }
}

@Composable
internal fun BoxScope.showLoading() {
    CircularProgressIndicator(Modifier.align(Alignment.Center))
}

internal fun fetchPaywall(
    locale: String,
    remoteId: String,
    errorState: MutableState<AdaptyError?>,
    paywallState: MutableState<PaywallData?>
) {
    // Clearing the error first moves the screen out of the error branch while the request runs. It
    // shows the spinner, or keeps the current paywall if one is held.
    errorState.value = null
    Adapty.getPaywall(
        remoteId, locale,
        callback = PaywallFetchCallback(paywallState, errorState)
    )
}

@Composable
internal fun paywallUi(
    paywall: AdaptyPaywall,
    configuration: AdaptyUI.LocalizedViewConfiguration,
    purchaseState: PurchaseState,
    onSelect: (String) -> Unit,
    showPurchase: (TimelineAction?) -> Unit,
    navigateUp: () -> Unit
) {
    // Requests the Adapty profile once per entry into composition, and PaywallViewCountCallback
    // receives the result.
    LaunchedEffect(Unit) { Adapty.getProfile(PaywallViewCountCallback(Adapty)) }

    // Only read in this function. The remembered state itself is handed to
    // PurchaseObserverHandler, so the action it holds persists across recompositions.
    val finishCallback = remember { mutableStateOf<(() -> Unit)?>(null) }
    val currentPurchaseState = purchaseState.isPurchasing

    // Reruns whenever isPurchasing changes. When it is false, the stored action is invoked if
    // present, so that action waits until purchasing has ended.
    LaunchedEffect(currentPurchaseState) {
        if (purchaseState.isPurchasing)
            return@LaunchedEffect

        finishCallback.value?.invoke()
    }

    val eventListener = object : AdaptyUiDefaultEventListener() {
        val prefix = "open_placement_"
        val menuText = "open_purchase_screen"
        override fun onActionPerformed(action: Action, context: Context) {
            when (action) {
                is Action.Custom -> {
                    val actionId = action.customId
                    // Custom ids matching neither branch are ignored.
                    when {
                        // An id like "open_placement_onboarding" yields "onboarding". The fallback
                        // argument of substringAfter is never used here because startsWith was
                        // already checked.
                        actionId.startsWith(prefix) -> onSelect(
                            actionId.substringAfter(
                                prefix,
                                actionId
                            )
                        )

                        menuText == actionId -> {
                            // Maps the shown paywall's placement id to a TimelineAction, which may
                            // be null, and passes it to the purchase navigation.
                            val index =
                                TimelineAction.fromPlacementId(paywall.placement.id)
                            showPurchase(index)
                        }
                    }
                }

                is Action.Close -> navigateUp()
                else -> super.onActionPerformed(action, context)
            }
        }
    }

    // Recreated only when purchaseState or paywall changes, so the same handler and finishCallback
    // link survive other recompositions.
    val observer =
        remember(purchaseState, paywall) {
            PurchaseObserverHandler(
                purchaseState, paywall, finishCallback
            )
        }

    AdaptyPaywallScreen(
        configuration,
        null,
        eventListener = eventListener,
        observerModeHandler = observer
    )
}
