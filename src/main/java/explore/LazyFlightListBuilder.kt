package explore

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.dorvenia.planefinder.api.models.TrendingFlight

/**
 * Content of the explore LazyColumn: one item per entry of [items], or ten fixed items when there is
 * no list, always followed by one closing item.
 */
class LazyFlightListBuilder(
    private val items: List<TrendingFlight>?,
    private val onFlightClick: Function1<*, *>,
    private val onSectionChange: Function1<*, *>,
    private val itemContent: Function2<*, *, *>,
    private val onFilterChange: Function3<*, *, *, *>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        if (items != null) {
            // Keys are adshex values, so entries must not share one; duplicate keys make the
            // LazyColumn throw.
            scope.items(items, key = { it.adshex }) { item ->
                ExploreListItem(item, onFlightClick, onSectionChange, itemContent, onFilterChange)
            }
        } else {
            // Ten fixed items stand in while there is no list
            repeat(10) { scope.item { } }
        }
        // Added in both branches, so the list is never empty.
        scope.item { }
    }
}
