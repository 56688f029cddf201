package filter

import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.filters.models.FilterStringValue

/**
 * An edit of the filter editor's state, handed to it through app.search.FilterCallback. Kind 0
 * (the callsign rule's add button) puts a new empty callsign first, marked dirty so it shows as
 * unfinished until typed.
 */
class FilterUpdate(val kind: Int) : (FilterState) -> Unit {
    override fun invoke(state: FilterState) {
        if (kind == 0) state.callsigns.add(0, FilterStringValue(value = "").apply { dirty = true })
    }
}
