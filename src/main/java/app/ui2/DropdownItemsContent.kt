/*
 * Fills a dropdown menu column with one item per SearchRowItem, in list order. A themed divider
 * goes above each item whose showDivider is set. Every item gets the same modifier. A click first
 * sets menuState to false and then runs the item's own onClick.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.ExtendedColorSchemeAccess

class DropdownItemsContent(
    val items: List<SearchRowItem>,
    val modifier: Modifier,
    val menuState: MutableState<Boolean>,
) {

    @Composable
    fun ColumnScope.invoke() {
        items.forEach { item ->
            if (item.showDivider) {
                HorizontalDivider(
                    color = ExtendedColorSchemeAccess.currentExtendedColorScheme().dividerColor
                )
            }
            DropdownMenuItem(
                text = { Text(text = item.title) },
                onClick = remember(item) {
                    {
                        menuState.value = false
                        item.onClick()
                    }
                },
                modifier = (modifier),
                leadingIcon = item.leadingIcon,
                enabled = item.enabled,
            )
        }
    }

}
