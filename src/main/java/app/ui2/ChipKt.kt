/*
 * Renders a selectable chip as an extended floating action button whose expanded state shows or
 * hides the label. The enabled flag only switches the container color and whether a check icon is
 * drawn, and clicks reach onClick either way.
 */
package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

@Composable
fun SelectableChip(
    selected: Boolean, enabled: Boolean, label: String, modifier: Modifier = Modifier, onClick: () -> Unit,
) {
    val containerColor = if (enabled) {
        AppTheme.colors.primaryBackground
    } else {
        AppTheme.colors.primaryBackgroundLowEmphasis
    }

    // Not selected means collapsed, so the label text hides and only the icon slot remains.
    ExtendedFloatingActionButton(
        text = { Text(text = label) },
        icon = {
            if (enabled) {
                Icon(imageVector = Icons.Filled.Check, contentDescription = null)
            }
        },
        onClick = onClick,
        modifier = modifier,
        expanded = selected,
        containerColor = containerColor,
        contentColor = Color.White,
    )
}
