package dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** A progress dialog the user can't dismiss, shown while a purchase is verified. */
@Composable
fun showVerificationProgress() {
    Dialog(onDismissRequest = {}, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        Box(Modifier.padding(24.dp)) { CircularProgressIndicator() }
    }
}

/** Tells the user why a purchase could not be verified; [closeCallback] runs when the dialog closes. */
@Composable
fun showVerificationError(message: String, closeCallback: () -> Unit) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = closeCallback,
        confirmButton = {
            androidx.compose.material3.TextButton(onClick = closeCallback) {
                androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(android.R.string.ok))
            }
        },
        text = { androidx.compose.material3.Text(message) },
    )
}
