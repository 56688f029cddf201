package components

import account.ItemList
import account.PickerItem
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A yes/no question; either answer closes it (onConfirm or onDismiss). */
@Composable
fun ConfirmationDialog(
    title: String,
    message: String,
    btnYes: String,
    btnNo: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(btnYes) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(btnNo) } },
    )
}

/**
 * The picker of a settings row: the items as a list under the row's label. Choosing one reports
 * its index and closes the dialog; footer, when given, is drawn below the list.
 */
@Composable
fun ItemPickerDialog(
    label: String,
    items: List<PickerItem>,
    selectedIndex: Int,
    onIndexChanged: (Int) -> Unit,
    onDismiss: () -> Unit,
    footer: (@Composable () -> Unit)?,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(label) },
        text = {
            Column {
                ItemList(items, selectedIndex, { index ->
                    onIndexChanged(index)
                    onDismiss()
                })
                footer?.invoke()
            }
        },
        confirmButton = {},
    )
}

/** A settings switch; null (the value not read yet) shows off and takes no taps. */
@Composable
fun SettingsSwitch(checked: Boolean?, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    Switch(
        checked = checked == true,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = checked != null,
    )
}
