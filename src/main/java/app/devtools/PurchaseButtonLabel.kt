/*
 * Row label for a purchase button, chosen by kind. Kind 0 shows a free-trial offer built from the
 * view model's trial product, and any other kind shows the view model's label for the
 * renew_premium string. Both branches run inside composeIn, draw only when shouldExecute allows,
 * and otherwise skip to the group end.
 */
package app.devtools

import androidx.compose.foundation.layout.RowScope
import app.billing.SubscriptionOffer
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import androidx.compose.runtime.Composer
import app.settings.shouldExecute
import app.settings.ComposeText
import app.settings.composeIn
import androidx.compose.ui.text.style.TextAlign

class PurchaseButtonLabel(val viewModel: PurchaseViewModel2, val kind: Int) :
    Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        composeIn(composer) {
        when (kind) {
            0 -> {
                // Within mask 0x11, the first argument is false only for the pattern 16, for
                // example changed = 16 gives false and changed = 17 gives true.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Both the trial product and its freeTrialPeriod are force-unwrapped, so kind
                    // 0 throws NullPointerException if either is null.
                    val product = (viewModel.trialProduct.value as SubscriptionOffer?)!!
                    val trialPeriod: String = product.freeTrialPeriod!!
                    val formatted = PurchaseViewModel2.PurchasePriceFormatter.format(
                        trialPeriod
                    )
                    // The trial period is formatted by PurchasePriceFormatter.format and then
                    // placed between "Get " and " free".
                    ComposeText.Text(
                        "Get " + formatted + " free",
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val renewPremium: Int = R.string.renew_premium
                    // Unlike the trial label, this text is centered.
                    ComposeText.Text(
                        viewModel.buttonLabel(renewPremium),
                        null, 0L, 0L, null, 0L, null, TextAlign.Center, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 261118
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        }
    }
}
