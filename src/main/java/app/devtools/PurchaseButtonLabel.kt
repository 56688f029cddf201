package app.devtools

import androidx.compose.foundation.layout.RowScope
import app.billing.SubscriptionProduct
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import androidx.compose.runtime.Composer
import app.settings.shouldExecute
import app.settings.ComposeText
import app.settings.composeIn

class PurchaseButtonLabel(val viewModel: PurchaseViewModel2, val kind: Int) :
    Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        composeIn(composer) {
        // kind 0 shows the free-trial label; any other value shows the renew label.
        when (kind) {
            0 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Both !! throw NullPointerException when no trial product is set or it has no
                    // free trial period, so kind 0 needs both present.
                    val product = (viewModel.trialProduct.value as SubscriptionProduct?)!!
                    val trialPeriod: String = product.freeTrialPeriod!!
                    val formatted = PurchaseViewModel2.PurchasePriceFormatter.format(
                        trialPeriod, composer, 30
                    )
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
                    ComposeText.Text(
                        viewModel.resolveString(renewPremium, 0, 0, composer),
                        null, 0L, 0L, null, 0L, null, u3.h_2(3), 0L, 0, false,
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
