/*
 * Registers the three destinations of the alert editor's navigation graph: the detail screen, a
 * search screen keyed by search type, and a category screen keyed by type, identifier and
 * sub-identifier. Each destination's content builds the matching route object from the shared
 * alert state and controller, and the search routes read their path arguments from the back stack
 * entry.
 */
package app.alerts2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import motion.SearchEnterTransition
import navargs.IdentifierNavArgument
import navargs.SubIdentifierNavArgument
import shared.PopExitTransition
import transitions.PopEnterTransition

class AlertNavHostBuilder(
    private val alertState: AlertState,
    private val onSaveClick: () -> Unit,
    private val goBackOperation: () -> Unit,
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {
    override fun invoke(it: NavGraphBuilder) {
        with(it) {
            // Leaving the detail screen for either search route uses the search exit animation;
            // any other target falls back to the default exit.
            composable(
                "alert_detail",
                exitTransition = SearchRouteMatcher(),
                popEnterTransition = PopEnterTransition(1),
                content = { entry -> AlertDetailRoute(
                    alertState,
                    onSaveClick,
                    goBackOperation,
                    navController
                ).invoke(this, entry) }
            )

            composable(
                "search/{type}",
                arguments = listOf(
                    navArgument("type", DefaultNavArgument())
                ),
                enterTransition = SearchEnterTransition(1),
                popExitTransition = SearchRouteProvider(),
                content = { entry -> AlertSearchRoute(alertState, navController).invoke(this, entry) }
            )

            // A sub-identifier segment of "_" is turned into null by AlertSearchCategoryRoute.
            composable(
                "search_sub/{type}/{identifier}/{sub_identifier}",
                arguments = listOf(
                    navArgument("type", TypeNavArgument()),
                    navArgument("identifier", IdentifierNavArgument(1)),
                    navArgument("sub_identifier", SubIdentifierNavArgument(1))
                ),
                popExitTransition = PopExitTransition(1),
                content = { entry -> AlertSearchCategoryRoute(alertState, navController).invoke(this, entry) }
            )
        }
    }
}
