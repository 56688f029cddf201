package app.ui.filters2

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Adds one lazy list item per entry of [items].
 *
 * @property items List of items to display in the lazy column
 * @property itemLabel Function handed to the content of each item
 * @property itemContent Function handed to the content of each item
 */
internal class FilterLazyListBuilder(
    private val items: List<Any>,
    private val itemLabel: (String?) -> Boolean,
    private val itemContent: (String?, Any) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * Count and keys both come from the same list. Compose requires item keys to be unique within
     * one list.
     */
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = items.size,
            key = ListItemKey(items),
            itemContent = { AirlineListItem(items, itemLabel, itemContent)(this, it) }
        )
    }
}
