/*
 * Provides the composable entry points of the alert editor: one hosts the navigation graph
 * starting at the detail screen, and the other two log a screen view and pick the aircraft or
 * airline screen by search type.
 */
package app.alerts2

import alerts2.AirlineGroupScreen
import alertsearch.AirlineSearchScreen
import alertsearch.FlightCategoryScreen
import alertsearch.FlightSearchScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.ui2.PFNavHost
import app.ui2.trackScreenView

@Composable
fun AlertDetailScreen(
    navController: NavHostController,
    alertState: AlertState,
    onSaveClick: () -> Unit,
    goBackOperation: () -> Unit
) {
    // Keyed on all four inputs, the same graph builder is kept across recompositions until one of
    // them changes, for example a new onSaveClick lambda instance.
    val builder = remember(alertState, onSaveClick, goBackOperation, navController) {
        AlertNavHostBuilder(alertState, onSaveClick, goBackOperation, navController)
    }
    PFNavHost(
        navController,
        "alert_detail",
        null,
        builder
    )
}

@Composable
fun AlertSearchScreen(
    alertState: AlertState,
    type: AlertSearchType,
    navController: NavHostController
) {
    trackScreenView("Alert Search - ${type.name}")

    when (type) {
        AlertSearchType.Aircraft -> FlightSearchScreen(alertState, navController)
        AlertSearchType.Airline -> AirlineSearchScreen(alertState, navController)
    }
}

@Composable
fun AlertSearchCategoryScreen(
    alertState: AlertState,
    type: AlertSearchType,
    identifier: String,
    subIdentifier: String?,
    navController: NavHostController
) {
    trackScreenView("Alert Search Category - ${type.name}")

    when (type) {
        AlertSearchType.Aircraft -> FlightCategoryScreen(alertState, identifier, subIdentifier, navController)
        // The airline branch takes no sub-identifier, so any value passed for it is dropped here.
        AlertSearchType.Airline -> AirlineGroupScreen(alertState, identifier, navController)
    }
}
