/*
 * Holds the fixed inputs for a permission prompt card and draws the card when invoked with the
 * current rationale flag and a request callback. These are wired into permissionAction. The close
 * button shows only while the permission is not granted.
 */
package app.flights

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dorvenia.planefinder.api.models.MFFlight

class PermissionPromptContent(
    val isGranted: Boolean,
    val title: String,
    val subtitle: String,
    val onDismiss: () -> Unit,
    val modifier: Modifier,
    val flight: MFFlight,
    val flightNumber: String
) {
    @Composable
    operator fun invoke(showRationale: Boolean, requestPermission: () -> Unit) {
        ActionCard(
            title = title,
            subtitle = subtitle,
            onPress = remember(onDismiss, requestPermission, showRationale) {
                // Remembered against onDismiss, requestPermission and showRationale, so the press
                // handler is rebuilt only when one of them changes.
                permissionAction(
                    onDismiss = onDismiss,
                    requestPermission = requestPermission,
                    showRationale = showRationale
                )
            },
            modifier = modifier,
            showCloseButton = !isGranted,
            flightHeader = { FlightInfoWrapper(flight) },
            flightDateSelector = { DaysOfWeekHeaderUpdate(flightNumber) },
        )
    }
}
