/*
 * Draws one airport filter row; choosing a destination goes to an AirportSelectionHandler bound to
 * this row's index.
 */
package app.filters

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.filters.ui.FilterState
import app.ui.filters.AirportFilter
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor

class DismissibleRowContent(
    val index: Int,
    val descriptor: DestinationDescriptor?,
    val filterState: FilterState,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A null descriptor returns before drawing; the handler is remembered per filterState and
        // index, so recomposition reuses it.
        AirportFilter(
            descriptor = descriptor ?: return,
            onValueChange = remember(filterState, index) { AirportSelectionHandler(filterState, index) },
            modifier = Modifier
        )
    }
}
