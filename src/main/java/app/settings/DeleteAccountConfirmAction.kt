package app.settings

import androidx.compose.runtime.MutableState
import app.auth.SessionDataStoreManager
import app.sheet.SheetState
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.settings.DeleteAccountCheck
import com.dorvenia.planefinder.ui.settings.doDismiss
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The deletion dialog's confirm button. Before a result it sends the deletion request (once: taps
 * while it runs do nothing); once there is a result it is the OK button and dismisses.
 */
class DeleteAccountConfirmAction(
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
        if (isAccountDeleted.value != null) {
            doDismiss(authState, settings, isAccountDeleted, showDialog, inProgress, sessionStore, scope, sheetState)
            return
        }
        if (inProgress.value) return
        inProgress.value = true
        scope.launch { DeleteAccountCheck(isAccountDeleted, inProgress)() }
    }
}
