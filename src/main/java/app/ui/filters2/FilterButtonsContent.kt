package app.ui.filters2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.settings.SettingsLabelsNavigation
import com.dorvenia.planefinder.R

/**
 * Content of the filter button column.
 * Lists the filter rows with separators between them.
 *
 * @property onSelect Action handed to the click handler of each filter row
 */
internal class FilterButtonsContent(
    val onSelect: (Int) -> Unit
) : @Composable ColumnScope.() -> Unit {

    /**
     * The call order sets the on-screen order. Separators go only between rows, so no separator
     * follows the route row.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        ClickableLabelRow(
            icon = R.drawable.ic_filter_aircraft,
            name = R.string.aircraft,
            color = 0,
            onClick = remember(onSelect) { AircraftSelectAction(0, onSelect) }
        )
        // Adding or removing a row needs its separator handled too, or two separators will end up
        // next to each other.
        RowSeparator()

        ClickableLabelRow(
            icon = R.drawable.ic_filter_airline,
            name = R.string.airline,
            color = 0,
            onClick = remember(onSelect) { AirlineSelectAction(0, onSelect) }
        )
        RowSeparator()

        ClickableLabelRow(
            icon = R.drawable.ic_filter_airport,
            name = R.string.airport,
            color = 0,
            onClick = remember(onSelect) { SettingsLabelsNavigation(1, onSelect) }
        )
        RowSeparator()

        ClickableLabelRow(
            icon = R.drawable.ic_filter_route,
            name = R.string.route,
            color = 0,
            onClick = remember(onSelect) { RouteOrFalseAction(0, onSelect) }
        )
    }
}
