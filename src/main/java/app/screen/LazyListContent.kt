package app.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

private fun <T> LazyListScope.LazyListContent(items: List<T>, itemLabel: (T) -> String, selectedId: Long, onItemSelected: (T) -> Unit) {
    // The header is always the first item, even when items is empty.
    item {
        ListHeader()
    }
    // Keys come from the item position, so they stay unique even when items repeat.
    items(items.size, key = { it }) { index ->
        ListItemContent(items[index], itemLabel, selectedId, onItemSelected)
    }
}
