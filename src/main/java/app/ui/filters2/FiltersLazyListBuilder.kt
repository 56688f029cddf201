/*
 * Adds one FilterItem per filter to a lazy list and routes each item's click to the callback with
 * that filter.
 */
package app.ui.filters2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.filters2.FiltersDataStoreManager

internal class FiltersLazyListBuilder<T : Any>(
    private val filters: List<T>,
    private val filterSettings: FiltersDataStoreManager,
    private val onFilterClick: (T) -> Unit,
    private val listState: State<*>,
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyList: LazyListScope) {
        lazyList.apply {
            items(
                items = filters,
                key = {
                    it
                },
            ) { filter ->
                FilterItem(
                    filter = filter,
                    dataStoreManager = filterSettings,
                    onFilterClick = { onFilterClick(filter) },
                    listState = listState,
                )
            }
        }
    }
}
