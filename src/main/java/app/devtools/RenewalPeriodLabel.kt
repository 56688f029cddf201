/*
 * Builds the discount renewal line for a row from the purchase view model's current UI state. For
 * example, 3 cycles, a non-year period and price $4.99 give "Get next 3 months for $4.99".
 */
package app.devtools

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import billing.PurchaseUiState
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import app.settings.ComposeText as rj_2
import kotlin.text.q_2
import app.settings.shouldExecute

class RenewalPeriodLabel(private val viewModel: PurchaseViewModel) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, i: Int) {
        if (composer.shouldExecute((i and 0x11) != 16, i and 1)) {
            // This cast and discountCycleCount below both use !!, so the label may only be shown
            // when the state is present and has a cycle count; otherwise it throws
            // NullPointerException.
            val purchaseUiState: PurchaseUiState = (viewModel.uiState.value as PurchaseUiState?)!!
            val string = purchaseUiState.discountFormattedPrice
            val renewalCycles: Int = purchaseUiState.discountCycleCount!!
            val discountPeriod: String? = purchaseUiState.discountPeriod
            rj_2.Text(
                "Get next " + renewalCycles + " " + (if (discountPeriod != null && q_2.j(discountPeriod, "Y", false)) "year" else "months") + " for " + string,
                null,
                0L,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                262142,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
