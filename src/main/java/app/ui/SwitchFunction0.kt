/*
 * A no-argument callback whose action depends on kind and which always returns Unit. Kind 0 treats
 * source as a Selection and target as its SelectionState. Any other kind passes the target offer
 * to the source view model's selectOffer, then runs the callback returned by onSelected.
 */
package app.ui

import app.billing.SubscriptionOffer
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import dispatch.Dispatch

class SwitchFunction0(kind: Int, content: Any, content2: Any) : ()->Any {
    val kind: Int = kind
    val source: Any = content
    val target: Any = content2

    override fun invoke(): Any {
        when(kind){
            0 -> {
                val dp = this.source as Selection
                val holder = this.target as SelectionState
                // An unchanged selection posts no event and leaves the scope valid.
                if (dp != holder.selection) {
                    Dispatch.post(
                        holder.events,
                        explore.UpdateAction(
                            1,
                            dp
                        )
                    )
                    holder.scope?.invalidate()
                }
            }
            else -> {

                val viewModel = source as PurchaseViewModel2

                val event = target as SubscriptionOffer

                viewModel.selectOffer(event)

                viewModel.onSelected().invoke()
            }
        }
        return Unit
    }
}
