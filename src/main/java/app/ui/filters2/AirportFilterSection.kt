/*
 * Shows a search sheet for one area: a header item for the area identifier, then one result per
 * airport stored under that identifier, each labelled by its IATA code or, when that is empty, its
 * ICAO code. The hint is the first airport's country, and falls back to the identifier when the
 * area is unknown or has no airports.
 */
package app.ui.filters2

import actions.NavControllerAction
import app.filters.ui.FilterCategory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.airport.Airport
import app.airport.AirportRepository
import app.filters.ui.FilterState
import components.SearchSheet
import app.ui2.MetadataSearchResult

@Composable
fun AirportFilterSection(state: FilterState, identifier: String, navHostController: NavHostController) {
    // Captured once by remember, so later edits to the filter do not move this baseline; a missing
    // airport rule gives an empty list.
    val selectedAirports = remember { state.currentFilter().airportRule?.values?.toList() ?: emptyList() }
    // enabled once the edited selection differs from the one the screen opened with
    val isEnabled = selectedAirports != state.airportSelection.toList()

    val airports = AirportRepository.airportsByArea[identifier]
    val results = airports?.map { airport ->
        MetadataSearchResult(0, airport, airport.iata.ifEmpty { airport.icao })
    }

    val mainItem = MetadataSearchResult(0, identifier, identifier)
    val title = (results?.firstOrNull()?.relevantObject as? Airport)?.country ?: identifier

    SearchSheet(
        searchHint = title, onFilterChange = remember(navHostController) { NavControllerAction(0, navHostController) },
        extrasStart = f@{
            ApplyButton(
                enabled = isEnabled, state = state, navController = navHostController, category = FilterCategory.Airport
            )
        },
        resultsList = f@
        {
            FilterSectionContent(
                mainItem = mainItem, subitems = results, state = state
            )
        }
    )
}
