package app.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

private fun <T> LazyListScope.LazyListContent(items: List<T>, itemLabel: (T) -> String, selectedId: Long, onItemSelected: (T) -> Unit) {
    // The header is always the first item, even when items is empty.
    item {
        ListHeader()
    }
    // Keys come from hashCode and must be unique, so items must have distinct hash codes.
    items(items, key = { it.hashCode() }) { item ->
        ListItemContent(item, itemLabel, selectedId, onItemSelected)
    }
}
