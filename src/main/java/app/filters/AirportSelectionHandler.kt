/*
 * Called with a chosen destination, it has the filter state apply an airport filter through an
 * updater built from the stored index and that destination.
 */
package app.filters

import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import filter.matcher.FilterType

class AirportSelectionHandler(
    val filterState: FilterState,
    val index: Int,
) : (DestinationDescriptor) -> Unit {
    override fun invoke(descriptor: DestinationDescriptor) {
        filterState.applyFilterType(FilterType.Airport, AirportRuleUpdater(index, descriptor, filterState))
    }
}
