package app.filters

import app.filters.ui.FilterState
import filter.matcher.FilterType

/** Takes the source at the removed chip's index out of the source rule. */
class RemoveSourceValue(val kind: Int, val state: FilterState) : (Any?) -> Unit {
    override fun invoke(index: Any?) {
        state.updateFilter(FilterType.Sources) { state.sources.removeAt(index as Int) }
    }
}
