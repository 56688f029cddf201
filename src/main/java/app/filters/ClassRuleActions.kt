package app.filters

import app.filters.ui.FilterState
import flightpath.Aircraft
import filter.matcher.FilterType

/** Orders aircraft classes as the class screens list them (commercial, military, general aviation ...). */
class AircraftClassComparator : Comparator<Aircraft> {
    override fun compare(lhs: Aircraft, rhs: Aircraft): Int = compareValues(lhs.sortOrder, rhs.sortOrder)
}

/** Drops the class rule from the filter (the close button of the class block). */
class DismissListRule(val state: FilterState) : () -> Unit {
    override fun invoke() = state.removeType(FilterType.Classes)
}

/**
 * Takes the class at the removed chip's index out of the class rule's bit mask [mask]; [labels]
 * are the classes the chips show, in their order.
 */
class RemoveListValue(val mask: Long, val state: FilterState, val labels: List<Aircraft>) : (Any?) -> Unit {
    override fun invoke(index: Any?) {
        val removed = labels[index as Int]
        state.updateFilter(FilterType.Classes) { state.selectedValue.value = (mask and removed.mask.inv()).toInt() }
    }
}
