/*
 * Shows a search sheet of the airlines grouped under identifier, with picks held in the shared
 * FilterState and an apply bar at its start. The bar is told to save once the live selection
 * differs from the saved airline rule.
 */
package app.ui.filters2

import actions.NavControllerAction
import airlines.AirlineRepository
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.pluralStringResource
import androidx.navigation.NavHostController
import app.filters.ui.FilterState
import com.dorvenia.planefinder.R
import app.ui2.MetadataSearchResult
import components.SearchSheet

@Composable
fun showAirlineFilter(
    state: FilterState,
    identifier: String,
    navHostController: NavHostController,
) {
    // Read only on first composition, so this stays the baseline while the user edits; a missing
    // rule gives an empty list.
    val initialFilterValues = remember {
        state.currentFilter().airlineRule
            ?.values
            ?.toList() ?: emptyList()
    }
    // Compares lists, so the same airlines in another order also count as a change.
    val selectionChanged = initialFilterValues != state.selectedAirlines.toList()

    val results =
        AirlineRepository.getGroupedAirlines()[identifier]?.map { airline ->
            MetadataSearchResult(0, airline, airline.name.orEmpty())
        }

    val searchHint = pluralStringResource(R.plurals.airlines, 2).replaceFirstChar { it.uppercase() }

    SearchSheet(
        searchHint = "$identifier $searchHint",
        onFilterChange = remember(navHostController) {
            NavControllerAction(1, navHostController)
        },
        extrasStart = {
            ApplyButtonBar(
                isSaving = selectionChanged,
                state = state,
                navController = navHostController,
            )
        },
        resultsList = {
            ResultsList(
                results = results,
                state = state,
            )
        },
    )
}
