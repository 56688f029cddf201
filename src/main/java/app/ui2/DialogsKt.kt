/*
 * Builds the app's Material 3 dialogs as composable functions. showVerificationError calls
 * showConfirmDialog, which wraps plain text and passes it to showAlertDialog, so all three end in
 * one AlertDialog. showSelectionDialog keeps a pending choice of its own, and showContentDialog
 * lays out its parts by hand inside BasicAlertDialog. No dialog hides itself: each stays up while
 * the caller keeps composing it, and the callbacks only report what the user chose.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.dorvenia.planefinder.R

/**
 * The pending choice is remembered without a key, so a new index passed while the dialog stays
 * composed is ignored. Cancel and outside taps call only onDismiss, while confirm calls
 * onIndexChanged before onDismiss. If index is outside items, no button shows as selected, and
 * confirming without a tap reports that same index back.
 */
@Composable
fun showSelectionDialog(
    label: String,
    items: List<Any?>,
    index: Int,
    onIndexChanged: (Int) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The selection is only reported back when the dialog is confirmed
    val selectedIndex = remember { mutableIntStateOf(index) }
    val color = MaterialTheme.colorScheme.surface
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onIndexChanged(selectedIndex.intValue)
                onDismiss()
            }) {
                Text(stringResource(android.R.string.ok))
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        title = { Text(label) },
        text = {
            Column {
                // The whole row and its radio button set the same pending index, so tapping either
                // one picks the item; tapping the third row sets 2.
                items.forEachIndexed { i, item ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { selectedIndex.intValue = i },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = i == selectedIndex.intValue,
                            onClick = { selectedIndex.intValue = i }
                        )
                        // Items are shown through toString, so a null entry reads as null.
                        Text(item.toString())
                    }
                }
            }
        },
        containerColor = color
    )
}

/**
 * The error and the support hint are joined by a blank line. With no dismiss label only one button
 * shows, and that button and an outside tap both just call onDismiss.
 */
@Composable
fun showVerificationError(verificationError: String, onDismiss: () -> Unit) {
    showConfirmDialog(
        title = stringResource(R.string.purchase_verify_error),
        text = "$verificationError \n\n${stringResource(R.string.purchase_verify_contact_support)}",
        confirmLabel = stringResource(R.string.button_continue),
        dismissLabel = null,
        onDismiss = { onDismiss() },
        onConfirm = { onDismiss() }
    )
}

@Composable
fun showNavigationButton(onClick: () -> Unit = {}) {
    // onClick runs only on a dismiss request, such as back or a tap outside the spinner under
    // default DialogProperties, because the dialog has no buttons.
    Dialog(
        onDismissRequest = { onClick() },
        properties = androidx.compose.ui.window.DialogProperties(),
        content = { CircularProgressIndicator() }
    )
}

@Composable
fun showConfirmDialog(
    title: String? = null,
    text: String,
    confirmLabel: String,
    dismissLabel: String? = null,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The confirm button stays enabled because confirmEnabled keeps its default.
    showAlertDialog(
        title = title,
        confirmLabel = confirmLabel,
        dismissLabel = dismissLabel,
        onDismiss = onDismiss,
        onConfirm = onConfirm,
        content = { Text(text) }
    )
}

@Composable
fun showAlertDialog(
    title: String?,
    confirmLabel: String,
    dismissLabel: String?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    confirmEnabled: Boolean = true,
    content: @Composable () -> Unit
) {
    // A null title or dismiss label becomes a null slot, so AlertDialog leaves that part out
    // instead of showing an empty one.
    val titleSlot: (@Composable () -> Unit)? = if (title == null) null else { { Text(title) } }
    val dismissSlot: (@Composable () -> Unit)? = if (dismissLabel == null) null else {
        { TextButton(onClick = onDismiss) { Text(dismissLabel) } }
    }
    val color = MaterialTheme.colorScheme.surface
    // Back and outside taps also go to onDismiss. confirmEnabled disables only the confirm button
    // and does not block dismissal.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = onConfirm, enabled = confirmEnabled) { Text(confirmLabel) }
        },
        dismissButton = dismissSlot,
        title = titleSlot,
        text = content,
        containerColor = color
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showContentDialog(
    title: String?,
    confirmLabel: String,
    dismissLabel: String?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    content: @Composable () -> Unit
) {
    // This draws its own surface, with 24dp padding: the optional title, then content, then a row
    // at the end holding dismiss before confirm. Confirm cannot be disabled here.
    BasicAlertDialog(onDismissRequest = onDismiss) {
        Surface(shape = MaterialTheme.shapes.extraLarge) {
            Column(modifier = Modifier.padding(24.dp)) {
                if (title != null) {
                    Text(title, style = MaterialTheme.typography.headlineSmall)
                }
                content()
                Row(modifier = Modifier.align(Alignment.End)) {
                    if (dismissLabel != null) {
                        TextButton(onClick = onDismiss) { Text(dismissLabel) }
                    }
                    TextButton(onClick = onConfirm) { Text(confirmLabel) }
                }
            }
        }
    }
}
