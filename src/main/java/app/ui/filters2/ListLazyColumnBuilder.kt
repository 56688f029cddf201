/*
 * Adds one ListItemContent per item to a lazy list, passing along the index, the full list, the
 * selection callback and the row content.
 */
package app.ui.filters2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

internal class ListLazyColumnBuilder<T : Any>(
    private val items: List<T>,
    private val onItemSelected: (T, Int) -> Unit,
    private val rowContent: @Composable (T) -> Unit,
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyList: LazyListScope) {
        lazyList.items(
            count = items.size,
            key = { "$it:${items[it].hashCode()}" },
        ) { index ->
            ListItemContent(
                index,
                items,
                onItemSelected,
                rowContent,
            )
        }
    }
}
