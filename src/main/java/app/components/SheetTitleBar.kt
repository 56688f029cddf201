/*
 * Supplies two small sheet widgets: a full-width title row whose trailing Done button hands
 * control back through onDismiss, and a checkbox that only forwards its state and change callback.
 */
package app.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.extendedColorScheme
import com.dorvenia.planefinder.R

/** A sheet's title row: the title, and a Done button that closes the sheet. */
@Composable
fun TitleBar(title: String, onDismiss: () -> Unit) {
    // The row is full width, so the weighted title and the button split it between them.
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width Done leaves free, so a long title wraps rather
        // than pushing the button out.
        Text(
            title,
            modifier = Modifier.weight(1f),
            color = extendedColorScheme().primaryText,
            style = MaterialTheme.typography.titleMedium,
        )
        // Done only calls onDismiss; hiding the sheet is left to the caller.
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.done)) }
    }
}

/** The checkbox of a selectable sheet row. */
@Composable
fun SelectionCheckbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The checkbox is stateless: it changes only when the caller updates checked from
    // onCheckedChange.
    Checkbox(checked = checked, onCheckedChange = onCheckedChange)
}
