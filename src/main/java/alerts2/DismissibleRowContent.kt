package alerts2

import alerts.CustomAlertItem
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.api.models.CustomAlert

@Composable
fun RowScope.DismissibleRowContent(
    alert: CustomAlert,
    enabled: Boolean,
    onClick: () -> Unit,
    onEnabledChange: (Boolean) -> Unit,
) {
    // Adapter that lets row content reuse CustomAlertItem directly. The trailing argument is
    // always null here.
    CustomAlertItem(alert, enabled, onClick, onEnabledChange)
}
