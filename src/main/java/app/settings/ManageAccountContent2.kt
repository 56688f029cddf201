/*
 * Builds the manage account column by calling three sections in a fixed order: the subscription
 * status header, the premium section with the manage, sign-in, sign-out and restore callbacks, and
 * the multiple devices section. No value is computed here; every argument comes straight from the
 * constructor.
 */
package app.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import account.AccountRepository
import billing.PurchaseHelper
import com.dorvenia.planefinder.api.models.SubscriptionInfo
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import com.dorvenia.planefinder.ui.settings.MultipleDevicesSection
import com.dorvenia.planefinder.ui.settings.PremiumSection
import com.dorvenia.planefinder.ui.settings.SubscriptionStatusHeader
import androidx.compose.foundation.layout.ColumnScope

/**
 * Content of the manage account screen: the subscription card, the account section
 * and the devices section below them.
 */
class ManageAccountContent2(
    val subscription: SubscriptionInfo?,
    val purchaseState: PurchaseViewModel.PurchaseUpsellType?,
    val authState: AuthState,
    val accountActions: PurchaseHelper,
    val onManage: () -> Unit,
    val onSignIn: (String) -> Unit,
    val onSignOut: () -> Unit,
    val onRestore: () -> Unit,
    val authStore: AccountRepository
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        it: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        composeIn(composer) {
        // When the composer reports that this body may be skipped, none of the three sections is
        // called.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            SubscriptionStatusHeader(subscription, purchaseState)
            PremiumSection(
                authState, purchaseState, accountActions,
                onManage, onSignIn, onSignOut, onRestore)
            // The devices section gets 8dp above it and 16dp below it, separating it from the
            // premium section and from the bottom of the column.
            MultipleDevicesSection(
                authState,
                authStore,
                Modifier.padding(top = 8.dp, bottom = 16.dp)
            )
        } else {
            composer.skipToGroupEnd()
        }
        }
    }
}
