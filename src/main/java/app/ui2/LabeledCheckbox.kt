package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.currentExtendedColorScheme

/**
 * A list row with a checkbox before [label]. The whole row is one toggle: a tap anywhere on it calls [onToggle], and
 * the box shows [isSelected] as the caller keeps it (the row holds no state of its own). [onToggle] may be a compiled
 * Java action (a raw Function0): its result is ignored.
 */
@Composable
fun LabeledCheckbox(label: String, isSelected: Boolean, onToggle: () -> Any?, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .toggleable(value = isSelected, role = Role.Checkbox, onValueChange = { onToggle() })
            .padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(checked = isSelected, onCheckedChange = null, modifier = Modifier.padding(12.dp))
        Text(
            text = label,
            modifier = Modifier.padding(start = 8.dp),
            color = currentExtendedColorScheme().primaryText,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
