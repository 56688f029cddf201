/*
 * Holds its own open or closed state, while the selection itself stays with the caller.
 */
package airport.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The [selected] option as a button in [style] and [color]; tapping it lists [options], and picking
 * one calls [onSelect] with it.
 */
@Composable
fun OptionSelector(
    options: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
    modifier: Modifier,
    style: TextStyle,
    color: Color,
) {
    // The menu starts closed, and the remembered state survives recomposition.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        TextButton(onClick = { expanded = true }) {
            Text(selected, style = style, color = color)
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null, tint = color)
        }
        // Dismissing the menu closes it without calling onSelect.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Options are listed in their given order, and the current one gets no mark. Picking
            // one closes the menu first and then reports it. This composable never updates
            // selected, so the caller must pass the new value back in.
            options.forEach { option ->
                DropdownMenuItem(text = { Text(option) }, onClick = {
                    expanded = false
                    onSelect(option)
                })
            }
        }
    }
}
