/*
 * Fills the lazy row of focus-filter chips in a fixed order: an optional leading chip, then a
 * toggle chip, then one chip per filter in items. The leading chip appears only when emptyContent
 * is non-null, and that lambda becomes its click handler. The two fixed chips use the keys -2 and
 * -1, while each filter chip is keyed by its filter, so filters in items must be distinct for the
 * keys to stay unique.
 */
package app.map3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.aircraft.AircraftCategory
import flightpath.FocusFilter

class FilterRowContent(
    private val emptyContent: (() -> Unit)?,
    private val items: x1.b0_2<FocusFilter>,
    private val itemContent: (FocusFilter) -> Unit,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val state: w.w1_2,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val onEmptyClick: () -> Unit,
    private val focusFilters: Long,
    private val shape: AircraftCategory,
    private val onSelect: (FocusFilter) -> Unit,
    private val onItemsLoaded: (FocusFilter, Boolean) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyRow: LazyListScope) {
        emptyContent?.let { onClick ->
            LazyRow.item(-2) {
                FocusFilterLeadingChip(onClick, itemContent)
            }
        }

        LazyRow.item(-1) {
            FocusFilterToggleChip(enabled, selected, state, backgroundColor, contentColor, onEmptyClick)
        }

        LazyRow.items(
            items = items,
            key = { it }
        ) { filter ->
            FocusFilterChip(
                filter,
                focusFilters,
                state,
                backgroundColor,
                contentColor,
                shape,
                onSelect,
                itemContent,
                onItemsLoaded
            )
        }
    }
}
