/*
 * Builds a dialog-style body as a column: an optional title, the content the caller supplies, then
 * a right-aligned row of buttons. The confirm button is always shown with confirmLabel. The
 * dismiss button appears only when message is non-null, and message becomes its label. Each button
 * only forwards the tap to its callback and holds no state of its own.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ActionRowContent(
    title: String?,
    content: @Composable () -> Unit,
    message: String?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmLabel: String
) {

    Column {
        // With a null title no Text is emitted, so its 20dp vertical padding disappears too and
        // content starts at the top of the column.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(vertical = 20.dp, horizontal = 16.dp),
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // Content gets no padding here, so any inset it needs must come from the caller.
        content()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.End
        ) {
            // When message is null, only the confirm button is drawn.
            if (message != null) {
                TextButton(
                    onClick = {
                        onDismiss()
                    },
                    content = { Text(text = message) }
                )
            }
            // The 8dp start padding is applied even when the dismiss button is absent.
            TextButton(
                onClick = {
                    onConfirm()
                },
                modifier = Modifier
                    .padding(start = 8.dp),
                content = { Text(text = confirmLabel) }
            )
        }
    }
}
