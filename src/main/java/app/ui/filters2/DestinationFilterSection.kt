/*
 * Shows a search sheet for one area whose rows pick a destination in the given direction, with the
 * area identifier as the header and its airports, labelled by IATA or else ICAO code, below it.
 * Unlike the airport section it adds no start extras, and its change callback is the invoke of a
 * ClearFilterAction remembered per NavHostController.
 */
package app.ui.filters2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.airport.Airport
import app.airport.AirportRepository
import app.filters.ui.FilterState
import components.SearchSheet
import androidx.compose.foundation.layout.PaddingValues
import app.ui2.MetadataSearchResult
import filter.matcher.Direction

@Composable
fun DestinationFilterSection(state: FilterState, direction: Direction,
                             identifier: String, navHostController: NavHostController) {
    val airports = AirportRepository.airportsByArea[identifier]

    val results = airports?.map { airport ->
        MetadataSearchResult(0, airport, airport.iata.ifEmpty { airport.icao })
    }

    val mainItem = MetadataSearchResult(0, identifier, identifier)

    val title = (results?.firstOrNull()?.relevantObject as? Airport)?.country ?: identifier

    SearchSheet(
        searchHint = title, onFilterChange = remember(navHostController) { ClearFilterAction(navHostController) }::invoke, extrasStart = {},
        resultsList = f@
        {
            // The result of DestinationListContent is invoked directly with empty padding.
            DestinationListContent(
                item = mainItem, destinations = results,
                direction = direction, state = state, navController = navHostController
            )(PaddingValues())
        }
    )
}
