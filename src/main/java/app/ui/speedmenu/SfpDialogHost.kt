/*
 * Shows SfpDialogContent in a basic Material 3 alert dialog and gives the same onDismiss to both.
 */
package app.ui.speedmenu

import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SfpDialog(onDismiss: () -> Unit) {
    BasicAlertDialog(onDismissRequest = onDismiss) {
        SfpDialogContent(onDismiss = onDismiss)
    }
}
