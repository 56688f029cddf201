/*
 * Composes the body of the settings screen from its sections in a fixed order: premium banner,
 * preferences, a divider, premium section, a divider, help and support, then the app version. Each
 * callback goes to specific sections: login, sign-out, delete-account and manage-subscription go
 * to preferences, restore goes to both the banner and the premium section, support and terms go to
 * the premium section, and privacy, licenses and about go to help. When the composer reports no
 * change, the whole body is skipped.
 */
package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.billing.SubscriptionStatus
import app.ui2.SettingsComponents
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import com.dorvenia.planefinder.ui.settings.AppVersionInfo
import com.dorvenia.planefinder.ui.settings.HelpSupportSection
import com.dorvenia.planefinder.ui.settings.PreferencesSection
import com.dorvenia.planefinder.ui.settings.PremiumBanner
import com.dorvenia.planefinder.ui.settings.PremiumSection

class SettingsScreenContent(
    val purchaseState: PurchaseViewModel2,
    val onRestore: () -> Unit,
    val settings: SettingsDataStoreManager,
    val onLogin: () -> Unit,
    val onSignOut: () -> Unit,
    val onDeleteAccount: () -> Unit,
    val onManageSubscription: () -> Unit,
    val onContactSupport: () -> Unit,
    val onOpenTerms: () -> Unit,
    val onOpenPrivacy: () -> Unit,
    val onOpenLicenses: () -> Unit,
    val onOpenAbout: () -> Unit,
    authState: State<AuthState>
) : (Any, Composer, Int) -> Unit {
    val authState: State<AuthState> = authState

    override fun invoke(
        it: Any,
        composer: Composer,
        changed: Int
    ) {
        composeIn(composer) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val value = authState.value
            // The banner's trial flag is true only when the subscription status is
            // UnsubscribedTrialAvailable.
            val trialAvailable = purchaseState.model.subscriptionStatus() == SubscriptionStatus.UnsubscribedTrialAvailable
            PremiumBanner(value, trialAvailable, onRestore)
            PreferencesSection(settings, onLogin, onSignOut, onDeleteAccount, onManageSubscription)
            SettingsComponents.divider(null, composer, 0, 1)
            PremiumSection(authState.value, purchaseState, onRestore, onContactSupport, onOpenTerms)
            SettingsComponents.divider(null, composer, 0, 1)
            HelpSupportSection(authState.value, onOpenPrivacy, onOpenLicenses, onOpenAbout)
            AppVersionInfo(authState.value)
        } else {
            composer.skipToGroupEnd()
        }
        }
    }
}
