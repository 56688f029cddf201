/*
 * Lays out one filter row as a column holding the filter screen with a spacer below it. The
 * filter, state, enabled flag and options pass straight through. Two destination callbacks are
 * built from the same filter, items, state and selection handler, and the duplicate action is
 * routed to onDismiss with this filter.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.ui.filters.screens.FiltersScreen
import components.VerticalSpacer
import app.filters2.FiltersDataStoreManager
import mp.i0_2

class FilterRowContent(
    val filter: Filter,
    val state: i0_2,
    val enabled: Boolean,
    val options: List<Any?>,
    val selectionHandler: FiltersDataStoreManager,
    val items: List<Any?>,
    val onDismiss: (Filter?) -> Unit,
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        Column {
            FiltersScreen(
                filter = filter,
                state = state,
                enabled = enabled,
                options = options,
                onDestinationFilterChanged = remember(state, selectionHandler, items, filter) {
                    DestinationCodeFilterChange(filter, items, state, selectionHandler)
                },
                onDestinationFilterTypeChanged = remember(filter, state, selectionHandler, items) {
                    DestinationChangeHandlerCallback(filter, items, state, selectionHandler)
                },
                onDuplicate = remember(onDismiss, filter) { { onDismiss(filter) } },
            )
            VerticalSpacer(modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
}
