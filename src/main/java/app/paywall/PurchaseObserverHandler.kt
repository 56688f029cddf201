/*
 * Bridges Adapty's observer-mode purchase callback into the app's own purchase flow. When Adapty
 * reports a purchase start, it maps the Adapty product to one of the view model's offers by base
 * plan and offer ids, falling back to the base plan entry without an offer id. On a match it
 * signals Adapty that the purchase started, selects the offer, starts loading, and stores the
 * finish callback both as the view model's finish action and in shared Compose state. With no
 * match, none of these steps run.
 */
package app.paywall

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.ui.listeners.AdaptyUiObserverModeHandler
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel

class PurchaseObserverHandler(
    private val viewModel: PurchaseViewModel,
    private val paywall: AdaptyPaywall,
    private val callbackState: MutableState<(() -> Unit)?>
) : AdaptyUiObserverModeHandler {
    override fun onPurchaseInitiated(
        product: AdaptyPaywallProduct,
        paywall: AdaptyPaywall,
        context: Context,
        onStartPurchase: AdaptyUiObserverModeHandler.PurchaseStartCallback,
        onFinishPurchase: AdaptyUiObserverModeHandler.PurchaseFinishCallback
    ) {
        // Reads a snapshot of the current offers; later changes to offersState do not affect this
        // lookup.
        val offers = viewModel.offersState.value

        val offer = offers.find { it.basePlanId == product.subscriptionDetails?.basePlanId && it.offerId == product.subscriptionDetails?.offerId }
        // The fallback entry must have a null offerId. If the product has no subscription details,
        // both ids compare as null.
        val base = offers.find { it.basePlanId == product.subscriptionDetails?.basePlanId && it.offerId == null }
        val selectedOffer = offer ?: base

        Log.d("Adapty", "----- offers:")
        for(o in offers) {
            Log.d("Adapty", o.toString())
        }
        Log.d("Adapty", "-----")
        Log.d("Adapty", "selected basePlanId is: ${product.subscriptionDetails?.basePlanId}")
        Log.d("Adapty", "selected offerId is: ${product.subscriptionDetails?.offerId ?: null}")
        Log.d("Adapty", "offer is: $offer")
        Log.d("Adapty", "base is: $base")

        if(selectedOffer != null) {
            onStartPurchase.invoke()
            viewModel.selectOffer(offer = selectedOffer)
            viewModel.startLoading()

            // The stored action uses the paywall given to the constructor, not the paywall passed
            // to this method.
            viewModel.finishAction = PurchaseFinishAction(onFinishPurchase, this.paywall)

            // The lambda lets code holding callbackState finish the Adapty purchase later, after
            // the view model's own purchase completes.
            callbackState.value = { onFinishPurchase.invoke() }
        }
    }
}
