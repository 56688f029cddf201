/*
 * Casts the first argument to PurchaseViewModel2 and shows PurchaseTestScaffold for it, skipping
 * the group when shouldExecute rejects the flags.
 */
package app.devtools

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import com.dorvenia.planefinder.ui.settings.internal.PurchaseTestScaffold
import app.settings.shouldExecute
import app.settings.composeIn
import androidx.compose.runtime.Composer

class PurchaseTestContent : TriFunction {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        composeIn(p2 as Composer) {
        val purchaseState = p1 as PurchaseViewModel2
        val composer = p2 as Composer
        var changed = p3 as Int
        // Marks the state as changed or unchanged when the caller left it undecided
        if ((changed and 6) == 0) {
            // Example: changed = 0 with an unchanged state gives 2. Then 2 and 0x13 is 2, not 18,
            // so shouldExecute gets true.
            changed = changed or (if (composer.changed(purchaseState)) 4 else 2)
        }
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            PurchaseTestScaffold(purchaseState)
        } else {
            composer.skipToGroupEnd()
        }
        }
        return Unit
    }
}
