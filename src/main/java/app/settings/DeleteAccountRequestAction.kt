package app.settings

import androidx.compose.runtime.MutableState

/** Opens the account deletion dialog with no result from an earlier request. */
class DeleteAccountRequestAction(
    private val isAccountDeleted: MutableState<Boolean?>,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isAccountDeleted.value = null
        showDialog.value = true
    }
}
