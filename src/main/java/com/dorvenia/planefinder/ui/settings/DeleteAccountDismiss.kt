/*
 * Logs out after account deletion. Only a successful logout clears the stored credential state and
 * then dismisses the sheet. showDialog is set false whatever the result, so a failed logout still
 * closes the dialog but leaves the sheet open.
 */
package com.dorvenia.planefinder.ui.settings

import app.auth.AuthServiceHolder
import app.auth.LogoutContinuation
import app.auth.SessionDataStoreManager
import app.sheet.SheetState
import androidx.compose.runtime.MutableState
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.utils.CredentialStateClearer
import hk.FetchResult

class DeleteAccountDismiss(
  private val sessionStore: SessionDataStoreManager,
  private val settings: SettingsDataStoreManager,
  private val authState: AuthState,
  private val sheetState: SheetState,
  private val showDialog: MutableState<Boolean>
) {

  suspend operator fun invoke() {
    if (AuthServiceHolder.call(LogoutContinuation()) is FetchResult.SuccessResult) {
      CredentialStateClearer.clearCredentialState(sessionStore, settings, authState)
      sheetState.onDismiss()
    }

    showDialog.value = false
  }
}
