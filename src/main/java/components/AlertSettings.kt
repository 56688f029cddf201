/*
 * Two pieces of the alert settings page, both tied to whether the app may post notifications. The
 * dialog wrapper composes the page and, when notifications are off on first composition, lays a
 * notice over it. The toggles pass each switch change to the caller and, when a switch turns on,
 * check the permission again. They open the system page for this app's notifications if posting is
 * still blocked.
 */
package components

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.app.NotificationManagerCompat
import com.dorvenia.planefinder.R

/**
 * The alert settings page with its dialog: while the app may not post notifications, a notice says
 * so above the content; dismissing it calls onDismiss.
 */
@Composable
fun AlertSettingsDialogs(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    val context = LocalContext.current
    // The permission is read once, when this is first composed. Granting it later elsewhere does
    // not hide an open notice; only the dialog's buttons do.
    var showNotice by remember { mutableStateOf(!NotificationManagerCompat.from(context).areNotificationsEnabled()) }
    content()
    if (showNotice) {
        // Dismissing and confirming the notice share this action, so both hide it and then call
        // onDismiss once.
        val close = {
            showNotice = false
            onDismiss()
        }
        // The dialog is composed after the content, so it appears over the page.
        MessageDialog(
            title = stringResource(R.string.alert_settings),
            message = stringResource(R.string.notifications_permission_denied_message),
            confirmText = stringResource(R.string.button_continue),
            onDismiss = close,
            onConfirm = close,
        )
    }
}

/**
 * The emergency and featured flight alert switches. Turning one on while the app may not post
 * notifications also opens the app's notification settings.
 */
@Composable
fun AlertToggles(
    isEmergencySelected: Boolean,
    emergencyAlertsEnabled: Boolean,
    onEmergencyAlertsChange: (Boolean) -> Unit,
    featuredAlertsEnabled: Boolean,
    onFeaturedAlertsChange: (Boolean) -> Unit,
    context: Context,
) {
    // The caller's handler runs first. Settings open only when a switch turns on; turning one off
    // never leaves the app.
    val emergency: @Composable () -> Unit = {
        account.SwitchRow(
            text = stringResource(R.string.emergencies),
            subtitle = stringResource(R.string.emergencies_description),
            checked = emergencyAlertsEnabled,
            onCheckedChange = { enabled -> onEmergencyAlertsChange(enabled); if (enabled) openNotificationSettingsIfOff(context) },
        )
    }
    val featured: @Composable () -> Unit = {
        account.SwitchRow(
            text = stringResource(R.string.featured_flights),
            subtitle = stringResource(R.string.featured_flights_description),
            checked = featuredAlertsEnabled,
            onCheckedChange = { enabled -> onFeaturedAlertsChange(enabled); if (enabled) openNotificationSettingsIfOff(context) },
        )
    }
    // The selected kind of alert comes first.
    Column {
        // For example, isEmergencySelected false puts the featured flights switch above the
        // emergencies switch.
        if (isEmergencySelected) { emergency(); featured() } else { featured(); emergency() }
    }
}

private fun openNotificationSettingsIfOff(context: Context) {
    // The check happens at tap time, so nothing opens once notifications are allowed.
    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) return
    // FLAG_ACTIVITY_NEW_TASK lets the settings page start even when the given context is not an
    // Activity. EXTRA_APP_PACKAGE selects this app's own notification page.
    context.startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
