/*
 * Builds the Contact Support settings page and the account deletion row with its confirmation
 * dialog. The deletion flow shares three remembered states: showDialog, inProgress and
 * isAccountDeleted. The row's click action, the dialog's confirm and cancel actions and the dialog
 * body all receive them, so the dialog's labels follow the step the flow is in. doDismiss closes
 * the dialog, or once isAccountDeleted is true, launches DeleteAccountDismiss in the given scope
 * to log out and close the sheet.
 */
package com.dorvenia.planefinder.ui.settings

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.auth.SessionDataStoreManager
import app.settings.ContactSupportScreenContent
import app.settings.DeleteAccountCancelAction
import app.settings.DeleteAccountConfirmAction
import app.settings.DeleteAccountDialogContent
import app.settings.DeleteAccountRequestAction
import app.settings.PremiumScaffoldContent
import app.settings.SupportEmailAction
import app.sheet.LocalSheetState
import app.sheet.SheetState
import app.theme.ExtendedColorSchemeAccess
import com.dorvenia.planefinder.ui.settings.SettingsPage
import com.dorvenia.planefinder.ui.settings.SettingsSheetWindow
import app.ui2.settingRow
import app.ui2.showAlertDialog
import app.ui2.trackScreenView
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Keep
@Composable
fun ContactSupportScreen() {
  SettingsSheetWindow {
    ContactSupportScreenContent()
  }
}

@Composable
fun SupportOptionItem(
  titleRes: Int,
  iconRes: Int,
  email: String,
  authState: AuthState,
) {
  val title = stringResource(titleRes)
  val context = LocalContext.current
  val accent = ExtendedColorSchemeAccess.current.accent
  // Remembered with context and authState as keys, so the click action is rebuilt only when one of
  // those changes, not on every recomposition.
  val onClick = remember(context, authState) { SupportEmailAction(context, authState, email) }

  settingRow(
    text = title,
    iconRes = iconRes,
    iconTint = accent,
    onClick = onClick
  )
}

@Composable
fun ContactSupportScaffold(
  viewModel: MainActivityViewModel = MainActivityViewModel.provide()
) {
  trackScreenView("Contact Support")

  val context = LocalContext.current
  // collectAsState turns the view model's auth stream into Compose state, so this page recomposes
  // when the auth state changes; the State object itself is handed on below.
  val authState = viewModel.authState().collectAsState()
  val sessionStore = SessionDataStoreManager.getInstance(context)

  SettingsPage(
    title = stringResource(R.string.contact_support),
  ) {
    // PremiumScaffoldContent returns a function that is called at once with the page's content
    // argument, the current composer and 0.
    PremiumScaffoldContent(
      navigator = sessionStore,
      dialogState = authState
    )(it, currentComposer, 0)
  }
}

@Composable
fun DeleteAccountItem(
  sessionStore: SessionDataStoreManager,
  authState: AuthState
) {
  val sheetState = LocalSheetState.current
  val scope = rememberCoroutineScope()

  val context = LocalContext.current
  val settings = SettingsDataStoreManager(context)

  // isAccountDeleted stays null until an outcome is recorded, then holds true or false; inProgress
  // blocks confirming and closing while it is set.
  var showDialog = remember { mutableStateOf(false) }
  var inProgress = remember { mutableStateOf(false) }
  var isAccountDeleted = remember { mutableStateOf<Boolean?>(null) }

  val title = stringResource(R.string.request_account_deletion)
  val iconRes = R.drawable.ic_delete
  val accent = ExtendedColorSchemeAccess.current.accent
  val onClick = remember { DeleteAccountRequestAction(isAccountDeleted, showDialog) }

  settingRow(
    text = title,
    iconRes = iconRes,
    iconTint = accent,
    onClick = onClick
  )

  // Show the dialog
  if (showDialog.value) {
    val dialogTitle = stringResource(R.string.request_account_deletion)
    // With isAccountDeleted null the buttons read Continue and Cancel; once it is true or false
    // only OK remains, because dismissLabel becomes null.
    val confirmText = if (isAccountDeleted.value != null)
      stringResource(R.string.button_ok) else stringResource(R.string.button_continue)
    val dismissText = if (isAccountDeleted.value == null)
      stringResource(R.string.button_cancel) else null
    // Passed as confirmEnabled, so the confirm button is disabled while inProgress is true.
    val isDismissEnabled = !inProgress.value

    val onConfirm = remember(scope, sessionStore, settings, authState, sheetState) {
      DeleteAccountConfirmAction(authState, settings, isAccountDeleted, showDialog, inProgress,
        sessionStore, scope, sheetState)
    }
    val onDismiss = remember(scope, sessionStore, settings, authState, sheetState) {
      DeleteAccountCancelAction(authState, settings, isAccountDeleted, showDialog, inProgress,
        sessionStore, scope, sheetState)
    }

    showAlertDialog(
      title = dialogTitle,
      confirmLabel = confirmText,
      dismissLabel = dismissText,
      onConfirm = onConfirm,
      onDismiss = onDismiss,
      confirmEnabled = isDismissEnabled,
    ) {
      DeleteAccountDialogContent(
        inProgress = inProgress,
        isAccountDeleted = isAccountDeleted,
      )
    }
  }
}

fun doDismiss(
  authState: AuthState,
  settings: SettingsDataStoreManager,
  isAccountDeleted: MutableState<Boolean?>,
  showDialog: MutableState<Boolean>,
  inProgress: MutableState<Boolean>,
  sessionStore: SessionDataStoreManager,
  scope: CoroutineScope,
  sheetState: SheetState,
) {
  // Once the account is deleted, sign out and close the sheet
  if (isAccountDeleted.value == true) {
    scope.launch {
      DeleteAccountDismiss(sessionStore, settings, authState, sheetState, showDialog)()
    }
    return
  }

  // A dismiss during a running request is ignored; with isAccountDeleted null or false and nothing
  // in progress, the dialog simply closes.
  if (!inProgress.value) {
    showDialog.value = false
  }
}
