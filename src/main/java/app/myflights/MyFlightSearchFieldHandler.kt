/*
 * Handles the search field's keyboard action by applying the top suggestion through
 * applyRecentSearch, as if that suggestion had been tapped. The suggestions, the focused field and
 * the other query are all Compose State, so their values are read when the key is pressed, not
 * when the handler is built.
 */
package app.myflights

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui2.MetadataSearchResult
import app.flights.SearchType

class MyFlightSearchFieldHandler(
    private val suggestionsState: State<List<MetadataSearchResult>>,
    private val viewModel: MyFlightsSearchViewModel,
    private val onFlightPicked: State<FocusedQuery?>,
    private val flightsState: State<Pair<SearchType, String>>
) : Function1<KeyboardActionScope, Unit> {
    /**
     * Keyboard action handler: applies the first current suggestion as if it had been picked.
     */
    override fun invoke(fieldScope: KeyboardActionScope) {
        val singleResult = suggestionsState.value.firstOrNull()
        // With no suggestions the key press does nothing.
        if (singleResult != null) {
            applyRecentSearch(viewModel, onFlightPicked, flightsState, singleResult)
        }
    }
}
