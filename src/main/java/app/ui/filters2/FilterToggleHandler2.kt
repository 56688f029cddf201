/*
 * Updates a filter state's airline codes when a label toggles: selecting adds a non-null label,
 * deselecting removes it.
 */
package app.ui.filters2

import app.filters.ui.FilterState

private class FilterToggleHandler(private val state: FilterState) : (String?, Boolean) -> Unit {
    override fun invoke(label: String?, selected: Boolean) {
        if (selected) {
            label?.let { state.airlineCodes += it }
        } else {
            state.airlineCodes.remove(label)
        }
    }
}
