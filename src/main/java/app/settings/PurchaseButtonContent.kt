package app.settings

import app.billing.SubscriptionOffer
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import app.ui.rj_2

/**
 * Label text for a purchase button filled with a plan period: yearly picks the keep-my-plan
 * format, otherwise switch-to-plan.
 */
class PurchaseButtonContent(val purchaseState: PurchaseViewModel2, val yearly: Boolean) : dp.n_2 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        val composer = o1 as l1.l_2
        val changed = o2 as Int
        if (composer.D(changed and 1, (changed and 17) != 16)) {
            val subscriptionOffer = this.purchaseState.selectedOffer()
            var string: String?
            if (subscriptionOffer == null) {
                composer.M(1552009986)
                composer.E()
                string = null
            } else {
                composer.M(1552009987)
                string = PurchaseViewModel2.PurchasePriceFormatter.formatPeriod(subscriptionOffer.billingPeriod, composer, 30)
                composer.E()
            }
            // The period comes from the selected offer first, then the first preferred offer, then
            // the yearly default.
            if (string == null) {
                composer.M(881351874)
                var preferredOffer: SubscriptionOffer? = null
                for (offer in this.purchaseState.offers()) {
                    if (offer.isPreferred) {
                        preferredOffer = offer
                        break
                    }
                }
                // Fall back to a yearly period when no offer provides one.
                val plan = preferredOffer?.billingPeriod ?: "P1Y"
                string = PurchaseViewModel2.PurchasePriceFormatter.formatPeriod(plan, composer, 28)
                composer.E()
            } else {
                composer.M(881348588)
                composer.E()
            }

            // Both strings are built from the same period, and only one is shown.
            val string3 = e3.f_2.b(R.string.keep_my_plan_fmt, arrayOf<Any?>(string), composer)
            val string4 = e3.f_2.b(R.string.switch_to_plan_fmt, arrayOf<Any?>(string), composer)
            val contentText = if (!this.yearly) string4 else string3
            rj_2.d(contentText, null, 0L, 0L, null, 0L, null, u3.h_2(3), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 261118)
        } else {
            composer.y()
        }
        return Unit
    }
}
