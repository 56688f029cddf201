/*
 * Composes the premium settings body: a settings list whose content is a support contact section
 * built from the session manager and the dialog state, cast to State<AuthState>.
 */
package app.settings

import androidx.compose.foundation.layout.PaddingValues
import app.auth.SessionDataStoreManager
import app.settings.SettingsRows
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dorvenia.planefinder.data.auth.AuthState

class PremiumScaffoldContent(
    val navigator: SessionDataStoreManager,
    dialogState: State<Any?>,
) : (PaddingValues, Composer, Int) -> Unit {
    val dialogState: State<Any?> = dialogState

    override fun invoke(it: PaddingValues, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            SettingsRows.SettingsList(
                null,
                null,
                0L,
                0f,
                ComposeNodes.create(-1817596240, true, ContactSupportSection(navigator, dialogState as State<AuthState>), composer),
                composer,
                24576,
                15,
            )
        } else {
            // When shouldExecute is false, the list is not composed again and the composer skips
            // to the group end.
            composer.skipToGroupEnd()
        }
    }
}
