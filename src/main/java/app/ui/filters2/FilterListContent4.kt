/*
 * Renders the given items in a LazyColumn and delegates each row's selection, deletion and content
 * to itemRowContent.
 */
package app.ui.filters2

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

/** Shared LazyColumn renderer for a list of filter items. */
@Composable
fun FilterListContent4(
    items: List<Any>,
    onSelect: (Any) -> Unit,
    onDelete: (Any?) -> Unit,
    rowContent: @Composable (Any) -> Unit
) {
    LazyColumn {
        val filterList = items
        items(
            count = filterList.size,
            key = { i -> filterList[i] },
            itemContent = itemRowContent(
                items,
                onSelect,
                onDelete,
                rowContent
            )
        )
    }
}
