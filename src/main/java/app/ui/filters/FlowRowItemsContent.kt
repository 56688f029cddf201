/*
 * Draws a list of strings as unselected filter chips with a close icon, and reports a click
 * through itemContent by the chip's index.
 */
package app.ui.filters

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import app.theme.AppTheme

class FlowRowItemsContent(private val items: List<String>, private val itemContent: (Int) -> Unit) {
    @Composable
    fun Content() {
        // key(item) ties each chip's composition to its text, so removing one item doesn't shift
        // state onto the remaining chips.
        items.forEachIndexed { index, item ->
            key(item) {
                // Chips are always drawn unselected with the outline colour as border; the
                // callback gets the index, not the string.
                FilterChip(
                    selected = false,
                    onClick = { itemContent(index) },
                    label = { Text(item) },
                    leadingIcon = { Icon(Icons.Default.Close, contentDescription = null) },
                    border = FilterChipDefaults.filterChipBorder(
                        enabled = true,
                        selected = false,
                        borderColor = AppTheme.colors.outline,
                    ),
                )
            }
        }
    }
}
