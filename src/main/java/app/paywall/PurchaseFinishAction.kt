/*
 * Runs when a purchase flow ends. It first invokes the Adapty UI finish callback. If
 * PurchaseRepository holds a current purchase, it then reports that transaction together with the
 * paywall's variation id. Finally it resets the paywall_view_count profile attribute to 0.0,
 * whether or not a purchase was found.
 */
package app.paywall

import app.billing.UpdateProfileCallback
import app.purchases.ReportTransactionCallback
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyProfileParameters
import com.adapty.ui.listeners.AdaptyUiObserverModeHandler
import com.adapty.utils.TransactionInfo
import com.android.billingclient.api.Purchase
import app.billing.PurchaseRepository

internal class PurchaseFinishAction(
    val finishCallback: AdaptyUiObserverModeHandler.PurchaseFinishCallback,
    val paywall: AdaptyPaywall,
) : () -> Unit {
    override fun invoke() {
        finishCallback.invoke()

        // если была покупка - сообщаем о ней в SDK
        val purchase: Purchase? = PurchaseRepository.current()?.value
        // The purchase is null either when current() returns null or when its value is null, and
        // in both cases no transaction is reported.
        if (purchase != null) {
            Adapty.reportTransaction(
                TransactionInfo.fromPurchase(purchase),
                paywall.variationId,
                ReportTransactionCallback()
            )
        }
        // сбрасываем счётчик просмотров пейвола
        Adapty.updateProfile(
            AdaptyProfileParameters.Builder()
                .withCustomAttribute("paywall_view_count", 0.0).build(),
            UpdateProfileCallback()
        )
    }
}
