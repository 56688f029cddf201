package app.filters

import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import filter.matcher.FilterType

/** Takes the source at the removed chip's index out of the source rule. */
class RemoveSourceValue(val kind: Int, val state: FilterState) : (Any?) -> Unit {
    override fun invoke(index: Any?) {
        state.updateFilter(FilterType.Sources) { state.sources.removeAt(index as Int) }
    }
}

/** Takes the destination at [index] out of the airport rule (the close button of its row). */
class RemoveAirportValue(val state: FilterState, val index: Int) : () -> Unit {
    override fun invoke() = state.updateFilter(FilterType.Airport) { state.destinations.removeAt(index) }
}

/** Puts [descriptor] (the same airport with a new direction) at [index] of the airport rule. */
class AirportRuleUpdater(val index: Int, val descriptor: DestinationDescriptor, val state: FilterState) : () -> Any? {
    override fun invoke(): Any? = state.destinations.set(index, descriptor)
}
