/*
 * Gates a child UI on the POST_NOTIFICATIONS runtime permission, giving it whether notifications
 * are allowed and a lambda that launches the system request. On API 33 and above the status comes
 * from an Accompanist permission state. Below API 33 the permission counts as granted and the
 * request does nothing. A grant calls onGranted, and a repeated denial opens an alert that leads
 * to settings.
 */
package app.ui2

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.dorvenia.planefinder.R

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun RequestNotificationPermission(
    onGranted: () -> Unit,
    content: @Composable (hasPermission: Boolean, requestPermission: () -> Unit) -> Unit
) {
    val context = LocalContext.current
    val isPreview = LocalInspectionMode.current
    var showDeniedDialog by remember { mutableStateOf(false) }
    // Saveable, so it survives configuration changes. The first denial only sets this flag, and a
    // later denial shows the settings dialog.
    var permissionRequested by rememberSaveable { mutableStateOf(false) }

    // No permission launcher is available in previews
    val permissionState = if (!isPreview) {
        rememberPermissionState(
            android.Manifest.permission.POST_NOTIFICATIONS,
            onPermissionResult = { granted ->
                if (granted) {
                    onGranted()
                } else if (permissionRequested) {
                    showDeniedDialog = true
                }
                permissionRequested = true
            }
        )
    } else {
        null
    }

    // TIRAMISU is API 33, the level where notifications became a runtime permission.
    val requiresPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    val hasPermission = when (requiresPermission) {
        false -> true
        true -> (permissionState?.status is PermissionStatus.Granted)
    }

    content(hasPermission) {
        if (requiresPermission) {
            permissionState?.launchPermissionRequest()
        } else {
            Unit
        }
    }

    if (showDeniedDialog) {
        // Confirming hides the alert and then opens notification settings with the current
        // context, while onDismiss only hides it.
        showAlertDialog(
            message = stringResource(R.string.notifications_permission_denied_message),
            positiveButtonText = stringResource(R.string.button_open_settings),
            negativeButtonText = stringResource(R.string.button_cancel),
            onDismiss = { showDeniedDialog = false },
            onConfirm = {
                showDeniedDialog = false
                openNotificationSettings(context)
            }
        )
    }
}
