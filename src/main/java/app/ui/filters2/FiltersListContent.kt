/*
 * Chooses the body of the filter search screen from the search state: a result list with selection
 * callbacks, nothing while loading, an empty-results view, or the nested navigation host. Only the
 * scaffold's bottom padding is kept and passed on to the list or the host.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.ui2.MetadataSearchResult
import filter.matcher.DestinationType
import app.ui2.AircraftSearchState
import components.AircraftSearchStateName
import app.ui2.NoResults
import app.filters.ui.FilterState

class FiltersListContent(
    val uiState: AircraftSearchState,
    val navController: NavHostController,
    val viewState: FilterState,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // PaddingValues with only bottom set leaves top, start and end at zero, so a scaffold
        // padding of 56dp top and 80dp bottom becomes 80dp at the bottom only.
        val modifiedInnerPadding = PaddingValues(
            bottom = innerPadding.calculateBottomPadding()
        )
        when (uiState.state()) {
            AircraftSearchStateName.Content -> {
                val results = uiState.results()
                val onSelect = remember(viewState) { { code: String -> viewState.holdsCountry(code) } }
                val onDeselect = remember(viewState) { { identifier: String -> viewState.holdsDestination(identifier) } }
                // Each change builds a fresh DestinationToggleHandler and passes it only the
                // item's identifier, along with the type and the checked flag.
                val onSelectionChange = remember(viewState) {
                    { type: DestinationType, item: MetadataSearchResult, checked: Boolean ->
                        DestinationToggleHandler(viewState)(type, item.identifier, checked)
                    }
                }

                FilterResultsList(results, onSelect, onDeselect, onSelectionChange, modifiedInnerPadding)
            }
            AircraftSearchStateName.Loading -> Unit
            AircraftSearchStateName.NoResults -> NoResults()
            AircraftSearchStateName.NavHost -> NavHostContent(
                navController = navController,
                contentPadding = modifiedInnerPadding
            )
        }
    }
}
