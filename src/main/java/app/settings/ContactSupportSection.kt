/*
 * Composes the contact-support part of a settings column: four support option rows, a short
 * description text and, for signed-in non-anonymous users, a divider and an account deletion row.
 * Every row reads the current auth state. When the composer reports that nothing changed, the
 * whole block is skipped rather than recomposed.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.SessionDataStoreManager
import app.ui2.SettingsComponents
import app.theme.ExtendedColorSchemeAccess
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.ui.settings.DeleteAccountItem
import com.dorvenia.planefinder.ui.settings.SupportOptionItem

class ContactSupportSection(
    val authService: SessionDataStoreManager,
    val authState: State<AuthState>
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        receiver: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        composeIn(composer) {
        // The body runs when the changed bits show new input or skipping is not allowed; otherwise
        // skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Each option passes a text resource, an icon and a fixed category string along with
            // the auth state, and the rows appear in this order.
            SupportOptionItem(R.string.account_issue, R.drawable.ic_contact_account_issue, "Account Issue", authState.value)
            SupportOptionItem(R.string.make_a_suggestion, R.drawable.ic_contact_make_suggestion, "Suggestion", authState.value)
            SupportOptionItem(R.string.report_a_bug, R.drawable.ic_contact_bug_report, "Bug Report", authState.value)
            SupportOptionItem(R.string.say_hi, R.drawable.ic_contact_say_hi, "General", authState.value)
            val description = stringResource(R.string.contact_support_description)
            val style = ComposeText.typography(composer).bodySmall
            val color = ExtendedColorSchemeAccess.getCurrentExtendedColorScheme(composer).textSecondary
            // The arguments are positional and must stay in the order this Text overload expects;
            // only the text, modifier, color and style carry values here.
            ComposeText.Text(
                description,
                Modifier.padding(horizontal = 16.dp).padding(top = 8.dp, bottom = 12.dp),
                color,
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
                style,
                composer,
                48,
                0,
                131064,
            )
            // Account deletion is only offered to signed-in, non-anonymous users
            if (authState.value.hasSession && !authState.value.isAnonymous) {
                // Both branches open a replace group with different keys so the composer can tell
                // the shown and hidden delete row apart, and the single endReplaceGroup below
                // closes whichever one was opened.
                composer.startReplaceGroup(-1355609237)
                SettingsComponents.divider(null, composer, 0, 1)
                DeleteAccountItem(authService, authState.value)
            } else {
                composer.startReplaceGroup(-1359619118)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        }
    }
}
