package app.ui.filters2

import app.filters.ui.FilterState

/**
 * Adds a code to or removes it from the selected items of [state], depending on whether it is checked.
 */
class RecentSelectionHandler(
    private val state: FilterState
) : Function2<String?, Boolean, Unit> {

    override fun invoke(code: String?, checked: Boolean) {
        // A null code is ignored when checking, but unchecking passes the code on unchanged, even
        // when null.
        if (checked) {
            code?.let { state.airlineCodes.add(it) }
        } else {
            state.airlineCodes.remove(code)
        }
    }
}
