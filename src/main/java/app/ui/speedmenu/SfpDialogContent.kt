package app.ui.speedmenu

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * The fullscreen-mode welcome card inside [SfpDialog]; its get-started button dismisses the dialog.
 */
@Composable
fun SfpDialogContent(onDismiss: () -> Unit) {
    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surface,
    ) {
        SfpContentLambda(0, onDismiss)()
    }
}
