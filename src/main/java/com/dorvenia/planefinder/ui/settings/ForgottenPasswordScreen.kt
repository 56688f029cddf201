/*
 * Shows the forgotten password page inside the settings sheet and checks the entered email before
 * requesting a reset. submit validates the address locally, marks it as submitted and launches
 * ForgottenPasswordSubmit in the caller's scope. That class then reports the result through the
 * same errorMessage and emailSubmitted states.
 */
package com.dorvenia.planefinder.ui.settings

import android.content.Context
import android.util.Patterns
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.settings.EmailEntryContent
import app.settings.ForgottenPasswordScreenContent
import app.sheet.LocalSheetState
import app.sheet.SheetState
import com.dorvenia.planefinder.ui.settings.SettingsPage
import com.dorvenia.planefinder.ui.settings.SettingsSheetWindow
import app.ui2.trackScreenView
import com.dorvenia.planefinder.ui.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Keep
@Composable
fun ForgottenPasswordScreen() {
  SettingsSheetWindow {
    ForgottenPasswordScreenContent()
  }
}

@Composable
fun ForgottenPasswordScreenImpl(
  viewModel: MainActivityViewModel = MainActivityViewModel.provide()
) {
  trackScreenView("Forgotten Password")

  val sheetState = LocalSheetState.current
  val context = LocalContext.current
  val keyboardController = LocalSoftwareKeyboardController.current
  val scope = rememberCoroutineScope()
  // Remembered so the same FocusRequester survives recomposition.
  val focusRequester = remember { FocusRequester() }

  SettingsPage {
    EmailEntryContent(
      focusRequester = focusRequester,
      coroutineScope = scope,
      viewModel = keyboardController,
      actions = viewModel,
      context = context,
      onSubmit = sheetState
    )(it, currentComposer, 0)
  }
}

fun submit(
  message: String,
  scope: CoroutineScope,
  email: MutableState<String>,
  errorMessage: MutableState<String?>,
  emailSubmitted: MutableState<Boolean>,
  keyboardController: SoftwareKeyboardController?,
  viewModel: MainActivityViewModel,
  context: Context,
  sheetState: SheetState
) {
  if (!Patterns.EMAIL_ADDRESS.matcher(email.value).matches()) {
    errorMessage.value = message
    return
  }

  // Set before the request starts; ForgottenPasswordSubmit resets it to false only on an
  // ErrorResult.
  emailSubmitted.value = true

  // The coroutine belongs to scope, so cancelling that scope also ends the pending request
  // handling.
  scope.launch {
    ForgottenPasswordSubmit(
      keyboardController = keyboardController,
      viewModel = viewModel,
      context = context,
      sheetState = sheetState,
      email = email,
      errorMessage = errorMessage,
      emailSubmitted = emailSubmitted
    )()
  }
}
