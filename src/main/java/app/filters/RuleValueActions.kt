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

/** Puts [descriptor] (the same airport with a new direction) at [index] of the airport rule. */
class AirportRuleUpdater(val index: Int, val descriptor: DestinationDescriptor, val state: FilterState) : () -> Any? {
    override fun invoke(): Any? = state.destinations.set(index, descriptor)
}
