/*
 * Runs one of two no-argument actions picked by kind. Kind 0 calls a string callback with the
 * second and third values joined by one space, so "a" and "b" give "a b". Other kinds start a
 * purchase of the selected offer.
 */
package app.search

import android.content.Context
import com.dorvenia.planefinder.ui.purchase.PurchaseUiState
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import com.dorvenia.planefinder.utils.findActivity

/** Kind 0 joins two strings for a callback; any other kind starts the purchase of the selected offer. */
internal class PurchaseFlowAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                (first as (String) -> Unit)((second as String) + " " + (third as String))
            }
            else -> {
                val uiState = first as PurchaseUiState
                val context = second as Context
                val model = third as PurchaseViewModel
                val offer = uiState.selectedOffer
                // Nothing happens when no offer is selected or the context yields no activity,
                // since launchPurchase needs an activity.
                if (offer != null) {
                    val activity = context.findActivity()
                    if (activity != null) {
                        model.launchPurchase(activity, offer.productId, offer.offerToken)
                    }
                }
            }
        }
    }
}
