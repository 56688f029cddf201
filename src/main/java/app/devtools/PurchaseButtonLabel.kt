package app.devtools

import androidx.compose.foundation.layout.RowScope
import app.billing.SubscriptionProduct
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2

class PurchaseButtonLabel(val viewModel: PurchaseViewModel2, val kind: Int) :
    Function3<RowScope, l1.l_2, Int, Unit> {

    override fun invoke(
        rowScope: RowScope,
        composer: l1.l_2,
        changed: Int
    ) {
        // kind 0 shows the free-trial label; any other value shows the renew label.
        when (kind) {
            0 -> {
                if (composer.D(changed and 1, (changed and 0x11) != 16)) {
                    // Both !! throw NullPointerException when no trial product is set or it has no
                    // free trial period, so kind 0 needs both present.
                    val product = (viewModel.trialProduct.value as SubscriptionProduct?)!!
                    val trialPeriod: String = product.freeTrialPeriod!!
                    val formatted = PurchaseViewModel2.PurchasePriceFormatter.format(
                        trialPeriod, composer, 30
                    )
                    h1.rj_2.d(
                        "Get " + formatted + " free",
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.y()
                }
            }
            else -> {
                if (composer.D(changed and 1, (changed and 0x11) != 16)) {
                    val renewPremium: Int = R.string.renew_premium
                    h1.rj_2.d(
                        viewModel.resolveString(renewPremium, 0, 0, composer),
                        null, 0L, 0L, null, 0L, null, u3.h_2(3), 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 261118
                    )
                } else {
                    composer.y()
                }
            }
        }
    }
}
