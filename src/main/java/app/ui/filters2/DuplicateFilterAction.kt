/*
 * Copies a filter under a fresh random id with " copy" appended to its title, then saves the given
 * list plus that copy.
 */
package app.ui.filters2

import app.filters2.FiltersDataStoreManager
import com.dorvenia.planefinder.data.filters.models.Filter
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A custom action handler that duplicates a filter when invoked.
 */
class DuplicateFilterAction(
    private val filter: Filter,
    private val filters: List<Filter>,
    private val coroutineScope: CoroutineScope,
    private val filtersDataStoreManager: FiltersDataStoreManager
) : Function0<Unit> {

    override fun invoke() {
        val duplicate = filter.copy(
            id = UUID.randomUUID().toString(),
            title = "${filter.title} copy"
        )
        // The save runs on the given scope, so invoke returns before the write finishes; it writes
        // the list passed in at construction with the copy added at the end.
        coroutineScope.launch {
            filtersDataStoreManager.saveFilters(filters + duplicate)
        }
    }
}
