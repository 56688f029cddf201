/*
 * Composes a settings row. For a non-anonymous user whose session is missing or has no session
 * key, it first shows an account item that can retry. It then always shows the item selection
 * sheet for the given items.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.AccountSectionItem
import app.ui2.ListDialogs
import com.dorvenia.planefinder.data.auth.AuthState

class SettingsRowContent(
    val items: List<*>,
    val onRetry: () -> Unit,
    authState: MutableState<AuthState>
) : (RowScope, Composer, Int) -> Unit {
    val authState: State<AuthState> = authState

    override fun invoke(
        receiver: RowScope,
        composer: Composer,
        changed: Int
    ) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (!authState.value.isAnonymous) {
                composer.startReplaceGroup(-1472147868)
                val hasSession = authState.value.hasSession
                // Together with hasSession, this shows the account item when there is no session
                // or when a session lacks its key; for example, hasSession true and hasSessionKey
                // false gives missingSessionKey true.
                val missingSessionKey = authState.value.hasSession && !authState.value.hasSessionKey
                if (hasSession && !missingSessionKey) {
                    composer.startReplaceGroup(-1480659352)
                } else {
                    composer.startReplaceGroup(-1471780239)
                    AccountSectionItem(authState.value, null, onRetry, null, null, null, composer, 0, 58)
                }
                // The inner group is closed before the outer one so that the groups stay nested.
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1480659352)
            }
            composer.endReplaceGroup()
            ListDialogs.ItemSelectionSheet(items, null, null, 0L, 0L, 0.0f, false, false, composer, 0, 254)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
