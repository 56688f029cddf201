/*
 * Sends the password reset request for the current email and reacts to the outcome. On success it
 * hides the keyboard if there is one, shows a check-your-email message and closes the sheet. On an
 * ErrorResult it shows the error message and clears emailSubmitted so the address can be sent
 * again.
 */
package com.dorvenia.planefinder.ui.settings

import android.content.Context
import app.auth.AuthServiceHolder
import app.auth.ResetPasswordContinuation
import app.sheet.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.MainActivityViewModel
import hk.FetchResult

class ForgottenPasswordSubmit(
  private val keyboardController: SoftwareKeyboardController?,
  private val viewModel: MainActivityViewModel,
  private val context: Context,
  private val sheetState: SheetState,
  private val email: MutableState<String>,
  private val errorMessage: MutableState<String?>,
  private val emailSubmitted: MutableState<Boolean>
) {

  suspend operator fun invoke() {
    when (val result = AuthServiceHolder.call(ResetPasswordContinuation(email.value))) {

      is FetchResult.SuccessResult -> {
        keyboardController?.hide()
        viewModel.showMessage(context.getString(R.string.check_your_email))
        sheetState.onDismiss()
      }

      is FetchResult.ErrorResult -> {
        errorMessage.value = result.message
        emailSubmitted.value = false
      }

      else -> {}
    }
  }
}
