package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.TitledListSection

/**
 * A search result to pick: [label] over [details] with a switch that is on while [enabled] (the
 * result is picked), and [suffix] at the row's end. A tap hands the new pick state to [onClick].
 */
@Composable
fun ListRow(
    label: String,
    details: String,
    suffix: (@Composable () -> Unit)?,
    enabled: Boolean,
    onClick: (Boolean) -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(1f)) {
            TitledListSection(title = label, subtitle = details, checked = enabled, onValueChange = onClick)
        }
        if (suffix != null) Box(Modifier.padding(end = 16.dp)) { suffix() }
    }
}
