package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.currentExtendedColorScheme

/**
 * One row of a list menu: its label, what a click does, and how it is drawn (an icon, a divider
 * above it, highlighted, enabled).
 */
data class SearchRowItem(
    val label: String,
    val onClick: () -> Unit,
    val icon: Any? = null,
    val isHighlighted: Boolean = false,
    val showDivider: Boolean = false,
    val enabled: Boolean = true,
    val leadingIcon: (@Composable () -> Unit)? = null,
    val content: (@Composable () -> Unit)? = null,
) {
    val title: String get() = label
}

/**
 * The rows of a list menu. A click runs onItemClick first (closing the menu), then the row's own
 * action.
 */
@Composable
fun ColumnScope.ItemListContent(
    items: List<SearchRowItem>,
    rowModifier: Modifier = Modifier,
    onItemClick: () -> Unit,
) {
    items.forEach { item ->
        if (item.showDivider) {
            HorizontalDivider(color = currentExtendedColorScheme().dividerColor)
        }
        DropdownMenuItem(
            text = { item.content?.invoke() ?: Text(text = item.label) },
            onClick = {
                onItemClick()
                item.onClick()
            },
            modifier = rowModifier,
            leadingIcon = item.leadingIcon,
            enabled = item.enabled,
        )
    }
}

/**
 * The surface that opens a list menu when clicked: a drag handle (when shown) over a drop-down
 * arrow. With notSkippable the surface is drawn raised, as a choice still to be made.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun SelectionContent(
    notSkippable: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    contentColor: Color,
    tonalElevation: Dp,
    showDragHandle: Boolean,
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        contentColor = contentColor,
        tonalElevation = if (notSkippable) tonalElevation else 0.dp,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (showDragHandle) {
                BottomSheetDefaults.DragHandle()
            }
            Box(Modifier.padding(8.dp)) {
                Icon(Icons.Filled.ArrowDropDown, contentDescription = null, modifier = Modifier.size(24.dp))
            }
        }
    }
}
