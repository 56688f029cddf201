/*
 * Two account page pieces: a sign-out menu and an explanation dialog. The menu item asks the auth
 * service to log out inside a coroutine and checks the returned FetchResult. Only a SuccessResult
 * leads to CredentialStateClearer wiping the stored session, the settings and the in-memory
 * AuthState together. No other result clears anything and no message is shown.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.auth.AuthServiceHolder
import app.auth.LogoutContinuation
import app.auth.SessionDataStoreManager
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.utils.CredentialStateClearer
import hk.FetchResult
import kotlinx.coroutines.launch

/**
 * The account page's menu: sign out. The session is dropped (and the settings put back) only once
 * the server has ended it; a failed sign-out leaves the user signed in.
 */
@Composable
fun AccountActionsMenu(state: AuthState) {
    val context = LocalContext.current
    // This scope belongs to the composition: if the menu leaves the screen while the logout call
    // runs, the coroutine is cancelled and nothing is cleared.
    val scope = rememberCoroutineScope()
    // The open flag is kept across recompositions but starts closed again after a configuration
    // change, because it uses remember and not rememberSaveable.
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) { Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.more_options)) }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The menu is closed before the coroutine starts, so it is not left open while the
            // server call is pending.
            DropdownMenuItem(text = { Text(stringResource(R.string.sign_out)) }, onClick = {
                expanded = false
                scope.launch {
                    // Any result but SuccessResult skips the clearing, so local credentials stay
                    // exactly as they were.
                    if (AuthServiceHolder.call(LogoutContinuation()) is FetchResult.SuccessResult) {
                        // The session store is looked up from the application context, while the
                        // settings store is built from the composable's own context.
                        CredentialStateClearer.clearCredentialState(
                            SessionDataStoreManager.instanceHolder.getOrCreate(context.applicationContext),
                            SettingsDataStoreManager(context),
                            state,
                        )
                    }
                }
            })
        }
    }
}

/** Explains that signing in lets a subscription follow the user to other devices. */
@Composable
fun MultipleDevicesInfoDialog(onDismiss: () -> Unit) {
    // The same onDismiss serves a tap outside and the OK button, so the caller hides the dialog in
    // one place.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.multiple_devices)) },
        text = { Text(stringResource(R.string.multi_devices_false)) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.button_ok)) } },
    )
}
