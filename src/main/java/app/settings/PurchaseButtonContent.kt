/*
 * Renders the centered label of a plan purchase button as a composable lambda. It formats a
 * billing period from the selected offer, or failing that from the first preferred offer or a
 * yearly default. It then inserts the period into one of two format strings and shows the result.
 * The yearly flag picks between the keep-plan and switch-plan wording.
 */
package app.settings

import app.billing.SubscriptionOffer
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import app.settings.ComposeText
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

class PurchaseButtonContent(val purchaseState: PurchaseViewModel2, val yearly: Boolean) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        composeIn(o1 as Composer) {
        val composer = o1 as Composer
        val changed = o2 as Int
        // Masked with 17, only 16 lets the composer skip: changed = 16 may skip, while 0 or 17
        // always run the body.
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            val subscriptionOffer = this.purchaseState.selectedOffer()
            var string: String?
            if (subscriptionOffer == null) {
                // Each branch opens its own replace group, even when empty, so the group structure
                // records which path ran.
                composer.startReplaceGroup(1552009986)
                composer.endReplaceGroup()
                string = null
            } else {
                composer.startReplaceGroup(1552009987)
                string = PurchaseViewModel2.PurchasePriceFormatter.formatPeriod(subscriptionOffer.billingPeriod)
                composer.endReplaceGroup()
            }
            if (string == null) {
                composer.startReplaceGroup(881351874)
                var preferredOffer: SubscriptionOffer? = null
                // Only the first offer marked preferred is taken; later preferred offers are
                // ignored.
                for (offer in this.purchaseState.offers()) {
                    if (offer.isPreferred) {
                        preferredOffer = offer
                        break
                    }
                }
                // Fall back to a yearly period when no offer provides one.
                val plan = preferredOffer?.billingPeriod ?: "P1Y"
                string = PurchaseViewModel2.PurchasePriceFormatter.formatPeriod(plan)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(881348588)
                composer.endReplaceGroup()
            }

            // Both strings are resolved on every run, even though only one is displayed.
            val string3 = stringResource(R.string.keep_my_plan_fmt, string)
            val string4 = stringResource(R.string.switch_to_plan_fmt, string)
            val contentText = if (!this.yearly) string4 else string3
            ComposeText.Text(contentText, null, 0L, 0L, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 261118)
        } else {
            composer.skipToGroupEnd()
        }
        }
        return Unit
    }
}
