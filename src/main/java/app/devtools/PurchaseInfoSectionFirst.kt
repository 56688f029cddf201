/*
 * Renders the active subscription section for the given purchase view model inside a column,
 * running the body through composeIn with the composer. When shouldExecute declines, the composer
 * skips this group and the previous output stays.
 */
package app.devtools

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import com.dorvenia.planefinder.ui.settings.internal.ActiveSubscriptionSection
import app.settings.shouldExecute
import app.settings.composeIn

class PurchaseInfoSectionFirst(private val viewModel: PurchaseViewModel2) : ((ColumnScope, Composer, Int) -> Unit) {
    override fun invoke(columnScope: ColumnScope, composer: Composer, i: Int) {
        composeIn(composer) {
        if (composer.shouldExecute((i and 0x11) != 16, i and 1)) {
            ActiveSubscriptionSection(viewModel)
        } else {
            composer.skipToGroupEnd()
        }
        }
    }
}
