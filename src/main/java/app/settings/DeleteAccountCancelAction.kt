/*
 * Sends the deletion dialog's cancel and outside tap to doDismiss, along with all the dialog state
 * it was built with. DeleteAccountConfirmAction calls the same doDismiss once a result exists, so
 * cancel and OK both close the dialog the same way.
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.auth.SessionDataStoreManager
import app.sheet.SheetState
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.settings.doDismiss
import kotlinx.coroutines.CoroutineScope

/** The deletion dialog's cancel button and outside tap. */
class DeleteAccountCancelAction(
    private val authState: AuthState,
    private val settings: SettingsDataStoreManager,
    private val isAccountDeleted: MutableState<Boolean?>,
    private val showDialog: MutableState<Boolean>,
    private val inProgress: MutableState<Boolean>,
    private val sessionStore: SessionDataStoreManager,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
) : () -> Unit {
    override fun invoke() {
        // The state holders themselves are passed, not their values, in the same order
        // DeleteAccountConfirmAction uses.
        doDismiss(authState, settings, isAccountDeleted, showDialog, inProgress, sessionStore, scope, sheetState)
    }
}
