/*
 * Composable taking a ColumnScope that lays out four clickable rows, for aircraft, airline,
 * airport and route, each with an icon and a label, with EmptySpacer calls between them. Each
 * click handler is built inside remember keyed on onSelect, so it is rebuilt only when onSelect
 * changes.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.filters.ui.FilterCategory
import com.dorvenia.planefinder.R

/**
 * Content of the filter button column.
 * Lists the filter rows with separators between them.
 *
 * @property onSelect Action handed to the click handler of each filter row
 */
internal class FilterButtonsContent(
    val onSelect: (FilterCategory) -> Unit
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        ClickableLabelRow(
            iconRes = R.drawable.ic_filter_aircraft,
            labelRes = R.string.aircraft,
            onClick = remember(onSelect) { AircraftSelectAction(0, onSelect) }::invoke
        )
        EmptySpacer()

        ClickableLabelRow(
            iconRes = R.drawable.ic_filter_airline,
            labelRes = R.string.airline,
            onClick = remember(onSelect) { AirlineSelectAction(0, onSelect) }::invoke
        )
        EmptySpacer()

        // Unlike the other rows, the airport row calls onSelect with FilterCategory.Airport
        // directly instead of going through a separate action class.
        ClickableLabelRow(
            iconRes = R.drawable.ic_filter_airport,
            labelRes = R.string.airport,
            onClick = remember(onSelect) { { onSelect(FilterCategory.Airport) } }
        )
        EmptySpacer()

        // The route row is last, so no spacer follows it.
        ClickableLabelRow(
            iconRes = R.drawable.ic_filter_route,
            labelRes = R.string.route,
            onClick = remember(onSelect) { RouteOrFalseAction(0, onSelect) }::invoke
        )
    }
}
