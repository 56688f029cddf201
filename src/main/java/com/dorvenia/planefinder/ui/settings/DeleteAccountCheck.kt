/*
 * Runs the account deletion call and records the outcome: isAccountDeleted becomes true on a
 * SuccessResult and false for any other result, then inProgress is cleared so the dialog unlocks.
 */
package com.dorvenia.planefinder.ui.settings

import app.auth.AccountDeletionContinuation
import app.auth.AuthServiceHolder
import androidx.compose.runtime.MutableState
import hk.FetchResult

class DeleteAccountCheck(
  private val isAccountDeleted: MutableState<Boolean?>,
  private val inProgress: MutableState<Boolean>
) {

  suspend operator fun invoke() {
    isAccountDeleted.value = when (AuthServiceHolder.call(AccountDeletionContinuation())) {

      is FetchResult.SuccessResult -> {
        true
      }

      else -> {
        false
      }
    }

    inProgress.value = false
  }
}
