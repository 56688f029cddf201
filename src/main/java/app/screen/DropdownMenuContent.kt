/*
 * Emits one dropdown item per map entry, in the map's iteration order. It puts a check icon on
 * each entry whose float value equals the selected value. Clicking an item reports its float value
 * and closes the menu through the shared expanded state.
 */
package app.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
inline fun <T> ColumnScope.DropdownMenuContent(items: Map<T, String?>, labelOf: (T) -> Float, selectedValue: Float, noinline onSelect: (Float) -> Unit, expandedState: MutableState<Boolean>) {
    items.forEach { (value, label) ->
        val floatValue = labelOf(value)
        // This is exact float equality, so 1.5f matches a selected 1.5f, but a value that only
        // rounds to it does not. Two entries that map to the same float both show the check.
        val isSelected = floatValue == selectedValue
        DropdownMenuItem(
            text = { Text(label.toString()) },
            onClick = {
                onSelect(floatValue)
                expandedState.value = false
            },
            modifier = Modifier.widthIn(min = 164.dp),
            trailingIcon = if (isSelected) { { Icon(Icons.Filled.Check, contentDescription = null) } } else null
        )
    }
}
