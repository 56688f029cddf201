/*
 * Fills a lazy list with a leading SwitchedContent item bound to onClear, then one
 * FilterOptionItem per entry, each given filterSpec and onItemClick.
 */
package app.ui.filters2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.filters.model.FilterSpec
import app.filters.ui.FilterItemKey

class FilterListContent(
    private val items: List<Any>,
    private val onClear: () -> Unit,
    private val onItemClick: (Any) -> Unit,
    private val filterSpec: FilterSpec
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            SwitchedContent(onClear)
        }
        // Lazy list keys must be unique, so FilterItemKey(1) has to yield a distinct key for each
        // item.
        scope.items(this.items, key = FilterItemKey(1)) { item ->
            FilterOptionItem(item, filterSpec, onItemClick)
        }
    }
}
