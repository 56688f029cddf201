/*
 * Handles the search field's keyboard action by taking the first current suggestion and applying
 * it as a recent search through the controller, focus and selection state.
 */
package app.myflights

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui2.MetadataSearchResult
import app.flights.SearchType

class MyFlightSearchFieldHandler2(
    private val suggestions: State<List<MetadataSearchResult>>,
    private val searchController: MyFlightsSearchViewModel,
    private val focusState: State<FocusedQuery?>,
    private val selectionState: State<Pair<SearchType, String>>
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        // With an empty suggestion list this yields null, so the action does nothing.
        val airport = suggestions.value.firstOrNull()

        if (airport != null) {
            applyRecentSearch(searchController, focusState, selectionState, airport)
        }
    }
}
