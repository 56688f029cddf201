package app.ui.filters2

import actions.NavControllerAction
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.filters.ui.FilterState
import app.ui2.MetadataSearchResult
import app.ui2.TitledListSection
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import components.SearchSheet
import filter.matcher.DestinationType
import filter.matcher.Direction

/** The editor's route for the airport search of one route end ("route/Outbound", "route/Inbound"). */
fun routeEndRoute(direction: Direction): String = "route/${direction.name}"

/**
 * The route pick of the filter editor ("search/Route"): the departure and the arrival end
 * ([RouteSummaryContent]), each opening the airport search of its end, and Apply
 * ([ClearFiltersButton]) adding the route once both ends are picked.
 */
@Composable
fun RouteSearchScreen(state: FilterState, navHostController: NavHostController) {
    SearchSheet(
        searchHint = stringResource(R.string.route),
        onFilterChange = remember(navHostController) { NavControllerAction(1, navHostController) },
        extrasStart = { ClearFiltersButton(state, navHostController) },
        resultsList = { RouteSummaryContent(state, navHostController)(PaddingValues()) },
    )
}

/** One end of the route pick: [label] over the picked end, or over nothing while none is picked. */
@Composable
fun DestinationRow(label: String, current: DestinationDescriptor?, onClick: () -> Unit, modifier: Modifier?) {
    TitledListSection(
        title = label,
        subtitle = current?.label().orEmpty(),
        content = current?.let { end -> { Label(end.resolveCode()) } },
        onClick = onClick,
    )
}

/** The departure row's tap: opens the departure airport search ([kind] is not used). */
fun DepartureSelectAction(kind: Int, navController: NavHostController): () -> Unit =
    { navController.navigate(routeEndRoute(Direction.Outbound)) }

/** The arrival row's tap: opens the arrival airport search ([kind] is not used). */
fun ArrivalSelectAction(kind: Int, navController: NavHostController): () -> Unit =
    { navController.navigate(routeEndRoute(Direction.Inbound)) }

/** Picks [destination] (an "any domestic/international airport" row) as its route end. */
fun FilterState.openDestination(destination: DestinationDescriptor, navController: NavHostController) =
    DestinationSelectHandler(this, navController, destination.direction)(destination.type, destination.identifier)

/** Picks the airport or country [result] of the route-end search as the [direction] end. */
fun FilterState.selectDestination(
    direction: Direction,
    type: DestinationType,
    result: MetadataSearchResult,
    navController: NavHostController,
) = FormSubmitAction(DestinationSelectHandler(this, navController, direction), type, result).invoke()

/** The icon of an "any domestic / any international airport" row. */
@Composable
fun DestinationTypeIcon(type: DestinationType) {
    Icon(if (type == DestinationType.Domestic) Icons.Filled.Home else Icons.Filled.Place, contentDescription = null)
}
