/*
 * Picks the filter screen body for one search mode from the search state. It works like the list
 * variant, except that it asks the filter state whether each result is selected in this mode. The
 * navigation case goes to the mode-specific nav host, with the same bottom-only padding.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.ui2.AircraftSearchState
import components.AircraftSearchStateName
import app.ui2.NoResults
import search.SearchMode
import app.filters.ui.FilterState

class FiltersScreenContent(
    val uiState: AircraftSearchState,
    val viewState: FilterState,
    val navController: NavHostController,
    val mode: SearchMode,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        val modifiedInnerPadding = PaddingValues(
            bottom = innerPadding.calculateBottomPadding()
        )
        when (uiState.state()) {
            AircraftSearchStateName.Content -> {
                val results = uiState.results()
                // The remembered check is rebuilt when the state, mode or controller changes, and
                // it passes the mode along with each type and identifier lookup.
                val isSelected = remember(viewState, mode, navController) {
                    { type: FilterType, identifier: String -> viewState.isSelected(mode, type, identifier) }
                }
                ResultsList(
                    results = results,
                    isSelected = isSelected,
                    innerPadding = modifiedInnerPadding
                )
            }
            AircraftSearchStateName.Loading -> Unit
            AircraftSearchStateName.NoResults -> NoResults()
            AircraftSearchStateName.NavHost -> FiltersScreenNavHost(
                viewState,
                navController,
                mode,
                modifiedInnerPadding
            )
        }
    }
}
