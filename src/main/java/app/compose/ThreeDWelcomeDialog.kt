/*
 * Shows a modal dialog around ThreeDWelcomeContent, and calls trackScreenView with the name "3D
 * Welcome" while composing.
 */
package app.compose

import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import app.ui2.trackScreenView

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun welcomeDialog(
    onDismiss: () -> Unit,
) {
    trackScreenView(
        name = "3D Welcome",
    )
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        ThreeDWelcomeContent(onDismiss = onDismiss)
    }
}
