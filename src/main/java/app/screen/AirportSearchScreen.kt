/*
 * Adapts an airport search state into a composable function type: each composition reads the
 * current results and hint from the state and renders a search bar whose query and selection
 * callbacks go back to that same state.
 */
package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui2.AirportSearchBar
import app.ui.airport.AirportSearchState
import com.dorvenia.planefinder.R
import e0.p_2

private class AirportSearchScreen(
    private val state: AirportSearchState
) : @Composable p_2.() -> Unit {
    @Composable
    override fun invoke(scope: p_2) {
        val results = state.results()

        app.ui2.AirportSearchBar(
            results,
            { state.onQueryChange(it) },
            { state.onSelect(it) },
            state.hint(),
            stringResource(R.string.timezone_airport_search_hint)
        )
    }
}
