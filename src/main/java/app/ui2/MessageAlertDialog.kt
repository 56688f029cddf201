package app.ui2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

/** An alert with a message and two buttons and no title (showConfirmDialog). */
@Composable
fun showAlertDialog(
    message: String,
    positiveButtonText: String,
    negativeButtonText: String?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) = showConfirmDialog(
    text = message,
    confirmLabel = positiveButtonText,
    dismissLabel = negativeButtonText,
    onDismiss = onDismiss,
    onConfirm = onConfirm,
)

/** Opens this app's page of the system notification settings. */
fun openNotificationSettings(context: Context) = OpenNotificationSettings(context, mutableStateOf(true)).invoke()
