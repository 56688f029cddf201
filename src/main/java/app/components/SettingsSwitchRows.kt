package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

/** A settings switch row with an optional description under its title; null checked is not read yet. */
@Composable
fun SwitchRow(
    title: String,
    description: String? = null,
    checked: Boolean?,
    onChange: (Boolean) -> Unit,
) {
    account.SwitchRow(title, Modifier, description, checked, onChange)
}

/** Asks to confirm text (a reset); Continue runs onConfirm, Cancel and outside taps onDismiss. */
@Composable
fun ConfirmationDialog(
    text: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    components.ConfirmationDialog(
        title = text,
        message = stringResource(R.string.restore_defaults_confirmation),
        btnYes = stringResource(R.string.button_continue),
        btnNo = stringResource(R.string.button_cancel),
        onDismiss = onDismiss,
        onConfirm = onConfirm,
    )
}
