package app.filters.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.filters2.FiltersDataStoreManager
import app.ui.filters2.AircraftClassScreen
import app.ui.filters2.BehaviourSection
import app.ui.filters2.SourceSearchScreen
import app.ui.filters2.showAirlineFilter
import app.ui.filters2.AirlineSearchScreen
import app.ui.filters2.AirportFilterSection
import app.ui.filters2.AirportSearchScreen
import app.ui.filters2.AircraftSearchScreen
import app.ui.filters2.RouteAirportSearchScreen
import app.ui.filters2.RouteSearchScreen
import app.ui.filters2.ManufacturerFilterScreen
import app.ui.filters2.manufacturerRoute
import app.ui.filters2.routeEndRoute
import filter.matcher.Direction
import airlines.AirlineRepository
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.settings.LabelColor
import com.dorvenia.planefinder.ui.filters.screens.FilterDetailScreenImpl

/** The editor's own routes: the filter itself, its behaviour, and one sub-search per category ("search/Airline"). */
const val FILTER_DETAIL_ROUTE = "filter_detail"
private const val SEARCH_ROUTE = "search/{category}"
const val BEHAVIOUR_ROUTE = "behaviour"
private const val SEARCH_TYPE_KEY = "searchType"

/**
 * The filter editor: the filter's rules on "filter_detail" and the sub-searches that add values
 * to a rule. [initial] is the stored filter being edited (null for a new one); the editor has
 * changes as soon as [state] builds a different filter than the one it started from.
 */
@Composable
fun FilterEditor(
    navHostController: NavHostController,
    initial: Filter?,
    state: FilterState,
    onSave: () -> Any?,
    onBack: () -> Any?,
) {
    // Saved with the edit, so an editor rebuilt from its saved form still compares with the filter it began from.
    val start = rememberSaveable(state, saver = FilterState.Saver) { FilterState(state.current()) }
    NavHost(navController = navHostController, startDestination = FILTER_DETAIL_ROUTE) {
        composable(FILTER_DETAIL_ROUTE) {
            FilterDetailScreenImpl(
                state = state,
                isNew = initial == null,
                hasChanges = state.current() != start.current(),
                onSaveClick = { onSave() },
                goBackOperation = { onBack() },
                navHostController = navHostController,
            )
        }
        composable(BEHAVIOUR_ROUTE) { BehaviourSection(state, LabelColor.YELLOW, navHostController) }
        // One page per airline group of the airline search ("A", "B", ..., "#"), named as the
        // group rows navigate to it; picking airlines there edits the airline rule.
        AirlineRepository.groupedAirlines.keys.forEach { group ->
            composable(group) { showAirlineFilter(state, group, navHostController) }
        }
        // One page per country of the airport search ("airports/US"), as its country rows open it.
        composable("airports/{country}") { entry ->
            AirportFilterSection(state, entry.arguments?.getString("country").orEmpty(), navHostController)
        }
        // The airport search of each end of the route pick ("route/Outbound", "route/Inbound").
        Direction.entries.forEach { direction ->
            composable(routeEndRoute(direction)) { RouteAirportSearchScreen(state, direction, navHostController) }
        }
        // A manufacturer's page of type families, as the aircraft search's manufacturer rows open it.
        composable(manufacturerRoute("{identifier}")) { entry ->
            ManufacturerFilterScreen(state, entry.arguments?.getString("identifier").orEmpty(), navHostController)
        }
        composable(SEARCH_ROUTE) { entry ->
            val category = entry.arguments?.getString("category")?.let { name ->
                FilterCategory.entries.firstOrNull { it.name == name }
            }
            when (category) {
                FilterCategory.Classes -> AircraftClassScreen(state, navHostController)
                FilterCategory.Source -> SourceSearchScreen(state, navHostController)
                FilterCategory.Airline -> AirlineSearchScreen(state, navHostController)
                FilterCategory.Airport -> AirportSearchScreen(state, navHostController)
                FilterCategory.Route -> RouteSearchScreen(state, navHostController)
                FilterCategory.Aircraft -> AircraftSearchScreen(state, navHostController)
                else -> Unit
            }
        }
    }
}

/** The filters store of this app, kept for the composition. */
@Composable
fun rememberSettings(): FiltersDataStoreManager {
    val context = LocalContext.current
    return remember(context) { FiltersDataStoreManager(context) }
}

/**
 * Tells "filter_detail" which rule section a sub-search just changed, so that it scrolls there
 * when the search pops back to it (see [CategoryResultEffect]).
 */
fun NavController.putSearchType(category: FilterCategory) {
    getBackStackEntry(FILTER_DETAIL_ROUTE).savedStateHandle[SEARCH_TYPE_KEY] = category.name
}

/** Runs [onResult] once for each category a sub-search hands back with [putSearchType]. */
@Composable
fun CategoryResultEffect(navController: NavController, onResult: (FilterCategory) -> Unit) {
    val entry = remember(navController) { navController.getBackStackEntry(FILTER_DETAIL_ROUTE) }
    val name by remember(entry) { entry.savedStateHandle.getStateFlow<String?>(SEARCH_TYPE_KEY, null) }.collectAsState()
    LaunchedEffect(name) {
        val category = FilterCategory.entries.firstOrNull { it.name == name } ?: return@LaunchedEffect
        onResult(category)
        entry.savedStateHandle[SEARCH_TYPE_KEY] = null
    }
}
